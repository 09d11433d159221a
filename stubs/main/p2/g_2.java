package p2;

import android.content.Context;

/**
 * Stand-in for the download library that ConvertFileActivity calls (no registry serves it): a
 * small working replacement that downloads a URL over HTTP into a file. This class is its entry
 * point: c initialises it, b starts a request.
 */
public final class g_2 {
    static h_2 config = h_2.f().a();

    private g_2() {
    }

    public static void c(Context context, h_2 downloadConfig) {
        config = downloadConfig;
    }

    public static DownloadRequest.Builder b(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }
}
