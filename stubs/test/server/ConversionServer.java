package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the conversion server, which can't be had here: a small working replacement on the
 * JDK's HTTP server, serving what api.APIInterface calls. POST /upload stores the multipart "file";
 * POST /start converts the last upload to PDF with LibreOffice (soffice --headless, a profile
 * directory per run); GET /status answers processing, success with convert_result, or failed;
 * GET /download/NAME serves the converted PDFs (the prefix that final_url holds).
 * Run: java stubs/test/server/ConversionServer.java [port]   (port 8080 when none is given)
 */
public final class ConversionServer {
    private final HttpServer http;
    private final Path workDir = Files.createTempDirectory("conversion-server");
    private final AtomicInteger runs = new AtomicInteger();
    private volatile Path lastUpload;
    private volatile String status = "failed";
    private volatile String convertResult;

    private ConversionServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/upload", this::upload);
        http.createContext("/start", this::startConversion);
        http.createContext("/status", this::status);
        http.createContext("/download/", this::download);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        ConversionServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Conversion server on http://localhost:" + server.port() + "/");
    }

    /** Starts a server; port 0 takes a free one. */
    public static ConversionServer start(int port) throws IOException {
        return new ConversionServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void upload(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String name = query(exchange).get("file_name");
        int boundaryAt = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (name == null || boundaryAt < 0) {
            respond(exchange, 400, "{\"error\":\"a multipart file and file_name are needed\"}");
            return;
        }
        byte[] delimiter = ("\r\n--" + contentType.substring(boundaryAt + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0) + 4;
        int end = indexOf(body, delimiter, start);
        if (start < 4 || end < 0) {
            respond(exchange, 400, "{\"error\":\"malformed multipart body\"}");
            return;
        }
        Path file = workDir.resolve(Paths.get(name).getFileName().toString());
        Files.write(file, java.util.Arrays.copyOfRange(body, start, end));
        lastUpload = file;
        respond(exchange, 200, "{\"jsonrpc\":\"2.0\",\"id\":\"" + runs.get() + "\",\"result\":\"uploaded\",\"data\":{\"file\":"
                + json(file.getFileName().toString()) + ",\"file_size_human\":\"" + (end - start + 1023) / 1024 + " KB\"}}");
    }

    private void startConversion(HttpExchange exchange) throws IOException {
        Path source = lastUpload;
        if (source == null) {
            respond(exchange, 200, "{\"status\":\"failed\"}");
            return;
        }
        synchronized (this) {
            status = "processing";
        }
        new Thread(() -> convert(source)).start();
        respond(exchange, 200, "{\"status\":\"success\"}");
    }

    private void convert(Path source) {
        Path outDir = workDir.resolve("out");
        Path profile = workDir.resolve("profile-" + runs.incrementAndGet());
        String name = source.getFileName().toString();
        String pdfName = (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + ".pdf";
        boolean made = false;
        try {
            Files.deleteIfExists(outDir.resolve(pdfName));
            Process soffice = new ProcessBuilder("soffice", "-env:UserInstallation=" + profile.toUri(),
                    "--headless", "--convert-to", "pdf", "--outdir", outDir.toString(), source.toString())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            soffice.waitFor();
            // soffice exits 0 even when it made nothing, so only the PDF itself tells.
            made = Files.isRegularFile(outDir.resolve(pdfName));
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        synchronized (this) {
            convertResult = made ? pdfName : null;
            status = made ? "success" : "failed";
            notifyAll();
        }
    }

    private void status(HttpExchange exchange) throws IOException {
        String body;
        synchronized (this) {
            // Waits a little while converting, so that a client asking again at once does not spin.
            if (status.equals("processing")) {
                try {
                    wait(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            body = "{\"status\":\"" + status + "\",\"progress\":" + (status.equals("success") ? 100 : 0)
                    + (status.equals("success") ? ",\"convert_result\":" + json(convertResult) : "") + "}";
        }
        respond(exchange, 200, body);
    }

    private void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/download/".length());
        Path file = workDir.resolve("out").resolve(Paths.get(name).getFileName().toString());
        if (name.isEmpty() || !Files.isRegularFile(file)) {
            respond(exchange, 404, "{\"error\":\"no such file\"}");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return values;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String json(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void respond(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
