/*
 * Revenue-rule conditions. Each RuleBase subclass builds its key by appending a counter-specific
 * suffix to baseKey and tags its RippleContent. Its matches compares one counter with threshold
 * through the shared compare helper. Only ConstraintSetDsl uses the value argument; the others
 * read global counters at each call and ignore it.
 */
package app.settings

import ads.interstitial.AdCounters
import app.color.loader.UserRecordStore
import app.colorgame.ColorGameStats
import app.ipc.CompareMode

/**
 * Both ordered modes are strict. With threshold 5, a value of 5 matches only BY_SPECIFIC, 6
 * matches only BY_GREATER and 4 matches only BY_LESS.
 */
private fun <T : Comparable<T>> compare(value: T, threshold: T, equals: CompareMode): Boolean =
    when (equals) {
        CompareMode.BY_SPECIFIC -> value == threshold
        CompareMode.BY_GREATER -> value > threshold
        CompareMode.BY_LESS -> value < threshold
    }

/** Action 1: the accumulated revenue against [threshold]. */
class ConstraintSetDsl(baseKey: String, val threshold: Double, val equals: CompareMode, behavior: BottomBarLambda) :
    RuleBase("${baseKey}_revenue", RippleContent.Revenue, behavior) {
    override fun matches(value: Double): Boolean = compare(value, threshold, equals)
}

/** Action 2: finished pictures. */
class ContentLambda(baseKey: String, val threshold: Int, val equals: CompareMode, behavior: BottomBarLambda) :
    RuleBase("${baseKey}_complete_pic", RippleContent.CompletePic, behavior) {
    override fun matches(value: Double): Boolean =
        compare(ColorGameStats.colorGameFinishedCount, threshold, equals)
}

/** Action 3: opened pictures. */
class IndexedButtonRecompose(baseKey: String, val threshold: Int, val equals: CompareMode, behavior: BottomBarLambda) :
    RuleBase("${baseKey}_open_pic", RippleContent.OpenPic, behavior) {
    override fun matches(value: Double): Boolean =
        compare(ColorGameStats.colorGameOpenedCount, threshold, equals)
}

/** Action 5: interstitials shown. */
class LayoutCompose(baseKey: String, val threshold: Int, val equals: CompareMode, behavior: BottomBarLambda) :
    RuleBase("${baseKey}_inter_ads", RippleContent.InterAds, behavior) {
    /**
     * The interstitial count is read fresh from AdCounters on every call, so a Once rule sees the
     * count as it stands when it is evaluated.
     */
    override fun matches(value: Double): Boolean =
        compare(AdCounters.getInterstitialAdCount(), threshold, equals)
}

/** Action 6: rewarded ads shown. */
class AdWrapper(baseKey: String, val threshold: Int, val equals: CompareMode, behavior: BottomBarLambda) :
    RuleBase("${baseKey}_reward_ads", RippleContent.RewardAds, behavior) {
    override fun matches(value: Double): Boolean =
        compare(AdCounters.getRewardAdsCount(), threshold, equals)
}

/** Action 8: active time in minutes. */
class LongValueCondition(baseKey: String, val threshold: Long, val equals: CompareMode, behavior: BottomBarLambda) :
    RuleBase("${baseKey}_active_time", RippleContent.ActiveTime, behavior) {
    /**
     * Integer division treats the stored time as milliseconds and rounds down to whole minutes.
     * For example, 179999 becomes 179 seconds and then 2 minutes, so a threshold of 3 with BY_LESS
     * still holds.
     */
    override fun matches(value: Double): Boolean =
        compare(UserRecordStore.INSTANCE.activeUserActiveTime / 1000 / 60, threshold, equals)
}
