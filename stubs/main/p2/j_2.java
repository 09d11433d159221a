package p2;

/**
 * Download library stand-in (see g_2): the progress of a download.
 */
public final class j_2 {
    /** Bytes read so far. */
    public final long a;

    j_2(long bytesRead) {
        a = bytesRead;
    }
}
