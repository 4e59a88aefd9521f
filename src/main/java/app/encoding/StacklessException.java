/*
 * Base checked exception whose final fillInStackTrace override skips capturing a trace; it also
 * exposes an empty trace array and a test-run flag.
 */
package app.encoding;

@SuppressWarnings("serial")
public abstract class StacklessException extends Exception {

    public static final boolean isSurefireRun = System.getProperty("surefire.test.class.path") != null;

    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
