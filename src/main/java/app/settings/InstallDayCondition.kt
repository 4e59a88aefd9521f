/*
 * Rule keyed "<baseKey>_install_day" that matches by comparing the installed day count from
 * ThrottleRegistry with threshold under the chosen CompareMode.
 */
package app.settings

import app.ipc.CompareMode
import app.lifecycle.ThrottleRegistry

class InstallDayCondition(
    baseKey: String,
    val threshold: Int,
    val equals: CompareMode,
    behavior: BottomBarLambda
) : RuleBase(
    key = "${baseKey}_install_day",
    port = RippleContent.InstallDay,
    behavior = behavior // 👇 透传给父类
) {
    /**
     * The argument is ignored. With threshold 3 and BY_GREATER, it matches once installDays()
     * returns 4 or more.
     */
    override fun matches(impressionCountCallCount: Double): Boolean {
        val currentDays = ThrottleRegistry.installInfo().installDays()
        return when (equals) {
            CompareMode.BY_SPECIFIC -> currentDays == threshold
            CompareMode.BY_GREATER  -> currentDays > threshold
            CompareMode.BY_LESS     -> currentDays < threshold
        }
    }
}
