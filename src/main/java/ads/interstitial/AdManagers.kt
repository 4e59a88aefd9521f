package ads.interstitial

/** The app-wide ad managers, created when the main activity's lifecycle starts. */
object AdManagers {
    @JvmField
    var interstitial: InterstitialManager? = null

    @JvmField
    var reward: RewardAdManager? = null

    /** When the app was last paused; -1 when none is recorded. */
    @JvmField
    var pausedAt: Long = -1L
}
