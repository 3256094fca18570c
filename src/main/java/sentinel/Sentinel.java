package sentinel;

public final class Sentinel {

    public static final int NONE = 0;

    static {
        // Builds one SentinelException at class load and drops it; no stack trace is captured.
        new SentinelException();
    }

    /*
     * Exception without a stack trace.
     */
    public static final class SentinelException extends Throwable {

        public SentinelException() {
            super("No further exceptions");
        }

        // Skips capturing the stack trace.
        @Override
        public final Throwable fillInStackTrace() {
            return this;
        }
    }
}
