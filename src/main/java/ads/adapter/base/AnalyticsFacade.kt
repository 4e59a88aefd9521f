/*
 * Forwards analytics calls to one tracker built lazily by reflection, so callers need no
 * compile-time link to the analytics module. Each method reaches the tracker through a null-safe
 * call and swallows any Throwable, so a missing module or a failing tracker turns the call into a
 * no-op.
 */
package ads.adapter.base

import android.os.Bundle

// Singleton facade for the analysis tracker
object AnalyticsFacade {
    
    /**
     * Kotlin's default lazy is synchronized, so the lookup runs once and even a null result is
     * cached for every later call.
     */
    val tracker: AttributionTracker? by lazy {
        // The analytics module is created by reflection; without it the tracker is null.
        try {
            Class.forName("com.melnelia.analysis.AnalysisImpl").getDeclaredConstructor()
                .apply { isAccessible = true }
                .newInstance() as? AttributionTracker
        } catch (e: Exception) {
            null
        }
    }

    fun updateChannel(channel: AnalysisChannel) {
        try {
            tracker?.updateChannel(channel)
        } catch (e: Throwable) {
            // Ignore
        }
    }

    fun conversionData(organic: String, platform: String?, firebaseId: String?, selfId: String?, region: String?, mapData: Map<*, *>) {
        try {
            tracker?.conversionData(organic, platform, firebaseId, selfId, region, mapData)
        } catch (e: Throwable) {
            // Ignore
        }
    }

    fun logEvent(name: String, eventData: Bundle?, behavior: AnalyticsSource = AnalyticsSource.EveryTime) {
        try {
            // Both event methods pass 0 as the first argument and false as the last; only the
            // bundle differs.
            tracker?.analysis(0, name, eventData, behavior, false)
        } catch (e: Throwable) {
            // Ignore
        }
    }

    fun logEventWithoutBundle(name: String, behavior: AnalyticsSource = AnalyticsSource.EveryTime) {
        try {
            tracker?.analysis(0, name, null, behavior, false)
        } catch (e: Throwable) {
            // Ignore
        }
    }

    fun logRevenue(
        source: Int,
        revenue: String?,
        adBundle: Bundle,
        orderId: String?,
        level: String?,
        channel: Double,
        type: String,
        behavior: AnalyticsSource = AnalyticsSource.EveryTime,
        logUpload: Boolean = false,
    ) {
        try {
            // behavior defaults to EveryTime and logUpload to false, as in the event methods.
            tracker?.revenue(source, revenue, adBundle, orderId, level, channel, type, behavior, logUpload)
        } catch (e: Throwable) {
            // Ignore
        }
    }
}
