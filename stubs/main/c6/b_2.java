package c6;

import android.content.Context;

/**
 * Stand-in for the SDK that MyApplication starts once per process; no registry serves it, and
 * this build has nothing for it to start.
 */
public final class b_2 {
    private b_2() {
    }

    public static void g(Context context) {
    }
}
