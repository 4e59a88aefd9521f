/*
 * Holds one shared exception instance, created when the class loads and given an empty stack
 * trace.
 */
package app.encoding;

@SuppressWarnings("serial")
public final class SilentException extends StacklessException {

    public static final SilentException INSTANCE;

    static {
        INSTANCE = new SilentException();
        INSTANCE
                .setStackTrace(EMPTY_STACK_TRACE);
    }
}
