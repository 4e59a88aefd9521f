/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package ads.api;

public interface JsonConvertible {}
