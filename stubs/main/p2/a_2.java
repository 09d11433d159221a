package p2;

/**
 * Download library stand-in (see g_2): why a download failed.
 */
public final class a_2 {
    public final Exception a;

    a_2(Exception cause) {
        a = cause;
    }
}
