package ads.adapter.base

/**
 * How often an event may be sent: every time, once per app lifecycle, or once per activity
 * lifecycle.
 */
enum class AnalyticsSource {
    EveryTime,
    AppLifecycle,
    ActivityLifecycle,
}
