/*
 * Checked exception with the usual constructors: no arguments, a message, or a cause to wrap.
 */
package app.encoding;

@SuppressWarnings("serial")
public final class WrappedException extends Exception {

    public WrappedException() {
    }

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}
