/*
 * Compares one of several app counters against a threshold; kind picks both the counter that is
 * read and the AdType passed to the base class.
 */
package app.rule.condition

import ads.interstitial.AdCounters
import app.colorgame.ColorGameStats
import app.colorgame.HintManager
import compare.CompareMode
import app.lifecycle.AppConfig

class CountCondition(
    val threshold: Int,
    val equals: CompareMode,
    val kind: Int
) : Condition2(
    when (kind) {
        1 -> AdType.InstallDay
        0 -> AdType.CompletePic
        3 -> AdType.OpenPic
        5 -> AdType.TipsUsed
        2 -> AdType.InterAds
        4 -> AdType.RewardAds
        else -> AdType.CompletePic
    }
) {
    override fun isSatisfied(): Boolean {
        // The counter is read fresh on every call, and kind values other than those listed read
        // consumed hints.
        val value = when (kind) {
            1 -> AppConfig.installInfo().installDays()
            0 -> ColorGameStats.colorGameFinishedCount
            3 -> ColorGameStats.colorGameOpenedCount
            5 -> HintManager.getConsumeHints()
            2 -> AdCounters.getInterstitialAdCount()
            4 -> AdCounters.getRewardAdsCount()
            else -> HintManager.getConsumeHints()
        }
        // The comparisons are strict, so a threshold of 3 with GreaterThan needs a value of at
        // least 4.
        return when (equals) {
            CompareMode.GreaterThan -> value > threshold
            CompareMode.LessThan -> value < threshold
            CompareMode.Equal -> value == threshold
        }
    }
}
