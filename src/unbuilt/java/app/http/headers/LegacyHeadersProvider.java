/*
 * Contract for any object that can hand out its headers as a HeaderCollection.
 */
package app.http.headers;

public interface LegacyHeadersProvider {
    HeaderCollection getHeaders();
}
