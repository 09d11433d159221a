package p2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Download library stand-in (see g_2): one download, run off the main thread by H; its progress
 * and its end are reported on the main thread.
 */
public final class DownloadRequest {
    public interface ProgressListener {
        void onProgress(j_2 progress);
    }

    public static final class Builder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest a() {
            return new DownloadRequest(url, new File(dirPath, fileName));
        }
    }

    private final String url;
    private final File target;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private ProgressListener progressListener;

    private DownloadRequest(String url, File target) {
        this.url = url;
        this.target = target;
    }

    public DownloadRequest C(ProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void H(c_2 listener) {
        h_2 config = g_2.config;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(config.connectTimeout);
                connection.setReadTimeout(config.readTimeout);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                target.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long bytesRead = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        bytesRead += n;
                        j_2 progress = new j_2(bytesRead);
                        if (progressListener != null) mainThread.post(() -> progressListener.onProgress(progress));
                    }
                }
                mainThread.post(listener::a);
            } catch (IOException e) {
                mainThread.post(() -> listener.b(new a_2(e)));
            }
        }).start();
    }
}
