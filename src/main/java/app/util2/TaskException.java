package app.util2;

/**
 * Runtime exception carrying a message and a cause.
 */
public final class TaskException extends RuntimeException {

    /**
     * message and cause are passed unchanged to RuntimeException.
     */
    public TaskException(String message, Throwable cause) {
        super(message, cause);
    }
}
