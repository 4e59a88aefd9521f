package app.rule.condition

/** The counter an event condition watches; EventRegistry.dispatch is called when it changes. */
enum class AdType {
    CompletePic,
    InstallDay,
    InterAds,
    OpenPic,
    RewardAds,
    TipsUsed,
    ActiveTime,
}
