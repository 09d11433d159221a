package p2;

/**
 * Download library stand-in (see g_2): its timeouts, built by f().c(read).b(connect).a().
 */
public final class h_2 {
    final int readTimeout;
    final int connectTimeout;

    private h_2(int readTimeout, int connectTimeout) {
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
    }

    public static Builder f() {
        return new Builder();
    }

    public static final class Builder {
        private int readTimeout = 20000;
        private int connectTimeout = 20000;

        public Builder c(int readTimeoutMillis) {
            readTimeout = readTimeoutMillis;
            return this;
        }

        public Builder b(int connectTimeoutMillis) {
            connectTimeout = connectTimeoutMillis;
            return this;
        }

        public h_2 a() {
            return new h_2(readTimeout, connectTimeout);
        }
    }
}
