/*
 * Four data categories; their ordinals follow declaration order.
 */
package privacy.consent;

public enum DataCategory {
    USER_DATA,
    APP_DATA,
    CUSTOM_DATA,
    CUSTOM_EVENTS
}
