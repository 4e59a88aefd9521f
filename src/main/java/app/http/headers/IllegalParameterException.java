/*
 * An IllegalArgumentException subtype that carries only a message and adds no fields or behaviour.
 */
package app.http.headers;

public final class IllegalParameterException extends IllegalArgumentException {
    public IllegalParameterException(String string) {
        super(string);
    }
}
