/*
 * Declares an empty interface with no members, so implementing it adds no behavior.
 */
package app.contract;

public interface Marker {
}
