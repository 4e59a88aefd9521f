package ads.adapter.base

/**
 * Which of AppsFlyer and the self-hosted analytics are switched on (remote config values 0..3).
 */
enum class AnalysisChannel {
    DisableAFAndDisableSelf,
    EnableAFAndDisableSelf,
    DisableAFAndEnableSelf,
    EnableAFAndEnableSelf,
}
