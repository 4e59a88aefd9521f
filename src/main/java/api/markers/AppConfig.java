/*
 * Empty interface with no members, so implementing it adds only the AppConfig type.
 */
package api.markers;

public interface AppConfig {
}
