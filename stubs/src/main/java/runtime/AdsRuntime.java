// Stand-in for Google Mobile Ads SDK internals: the runtime and its error reporter.
package runtime;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void report(Throwable error, String where) {
        }
    }
}
