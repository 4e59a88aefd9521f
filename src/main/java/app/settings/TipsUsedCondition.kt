/*
 * Rule keyed baseKey plus "tips_used" that matches by comparing the consumed hint count from
 * HintManager with threshold.
 */
package app.settings

import app.colorgame.HintManager
import app.ipc.CompareMode

class TipsUsedCondition(
    baseKey: String,
    val threshold: Int,
    val equals: CompareMode,
    behavior: BottomBarLambda
) : RuleBase(
    key = "${baseKey}tips_used",
    port = RippleContent.TipsUsed,
    behavior = behavior // 👇 透传给父类
) {
    /**
     * The argument is ignored, and each call reads the current count afresh.
     */
    override fun matches(impressionCountCallCount: Double): Boolean {
        return when (equals) {
            CompareMode.BY_SPECIFIC -> HintManager.getConsumeHints() == threshold
            CompareMode.BY_GREATER  -> HintManager.getConsumeHints() > threshold
            CompareMode.BY_LESS     -> HintManager.getConsumeHints() < threshold
        }
    }
}
