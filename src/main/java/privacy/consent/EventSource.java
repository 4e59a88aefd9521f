/*
 * Three event sources as plain constants, ordered by declaration.
 */
package privacy.consent;

public enum EventSource {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER
}
