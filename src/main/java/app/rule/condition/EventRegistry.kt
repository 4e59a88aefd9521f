package app.rule.condition

import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Custom events grouped by the counter that can complete them (filled by RemoteConfigManager).
 */
object EventRegistry {
    val events: MutableMap<AdType, SnapshotStateMap<String, EventTracker>> = LinkedHashMap()

    /**
     * Called after the counter of [type] changed: every event watching it whose triggers all hold
     * is logged, with the config's behavior deciding how often (0 every time, 1 once per app
     * lifecycle, 2 once per activity lifecycle).
     */
    @JvmStatic
    fun dispatch(type: AdType) {
        val trackers = synchronized(events) { events[type]?.values?.toList() } ?: return
        for (tracker in trackers) {
            val key = tracker.config.key ?: continue
            if (!tracker.isDisabled && tracker.isSatisfied()) {
                val source = AnalyticsSource.values().getOrElse(tracker.config.behavior) { AnalyticsSource.EveryTime }
                AnalyticsFacade.logEventWithoutBundle(key, source)
            }
        }
    }
}
