/*
 * Contract for any object that can hand out its headers as a ParameterSetSource.
 */
package app.http.headers;

public interface HeadersProvider {
    ParameterSetSource getHeaders();
}
