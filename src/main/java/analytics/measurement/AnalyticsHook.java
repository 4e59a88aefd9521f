/*
 * Marker type with no methods; EventBridge implements it.
 */
package analytics.measurement;

public interface AnalyticsHook {}
