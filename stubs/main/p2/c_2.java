package p2;

/**
 * Download library stand-in (see g_2): told on the main thread how a download ended.
 */
public interface c_2 {
    /** The file is complete. */
    void a();

    void b(a_2 error);
}
