package app.settings

import app.kvstore.KeyValueStore

/** The counter a revenue-rule condition reads. */
enum class RippleContent {
    Revenue,
    CompletePic,
    OpenPic,
    TipsUsed,
    InterAds,
    RewardAds,
    InstallDay,
    ActiveTime,
}

/** How often a condition is evaluated: every time, or until it first matches (config behavior 1). */
enum class DisplayFrequency {
    EveryTime,
    Once;

    companion object {
        @JvmStatic
        fun of(behavior: Int): DisplayFrequency = if (behavior == 1) Once else EveryTime
    }
}

/** The condition frequency under its other name. */
typealias BottomBarLambda = DisplayFrequency

/**
 * One condition of a revenue rule (app.revenue.RevenueRule). [key] identifies it in [onceStore],
 * where Once conditions record that they have matched.
 */
abstract class RuleBase(
    val key: String,
    val port: RippleContent,
    val behavior: BottomBarLambda,
) {
    val mode: DisplayFrequency
        get() = behavior

    /** [value] is the accumulated revenue; count conditions ignore it and read their counter. */
    abstract fun matches(value: Double): Boolean

    companion object {
        /** The revenue_condition store (InitProvider 0). */
        val onceStore: Lazy<KeyValueStore> = lazy { InitProvider(0).invoke() as KeyValueStore }
    }
}
