package app.rule.condition

import com.melnelia.mandalacolor.bean.event.EventCondition
import com.melnelia.mandalacolor.bean.event.EventConfig
import compare.CompareMode

/**
 * One remotely configured custom event: its conditions become triggers, and the event is logged
 * under config.key once every trigger is satisfied. An unknown condition action disables it.
 */
class EventTracker(val config: EventConfig) {
    val triggers = ArrayList<Condition2>()
    var isDisabled = false

    init {
        for (condition in config.conditions ?: emptyList()) {
            val trigger = toCondition(condition)
            if (trigger == null) {
                isDisabled = true
                triggers.clear()
                break
            }
            triggers.add(trigger)
        }
    }

    /** True when every trigger holds. */
    fun isSatisfied(): Boolean = triggers.all { it.isSatisfied() }

    private fun toCondition(condition: EventCondition): Condition2? {
        val mode = CompareMode.of(condition.equal)
        val threshold = condition.value.toInt()
        // Actions follow the revenue rules' numbering: 2 finished pictures, 3 opened pictures,
        // 4 tips used, 5 interstitials, 6 rewarded ads, 7 install day, 8 active minutes.
        return when (condition.action) {
            2 -> CountCondition(threshold, mode, 0)
            3 -> CountCondition(threshold, mode, 3)
            4 -> CountCondition(threshold, mode, 5)
            5 -> CountCondition(threshold, mode, 2)
            6 -> CountCondition(threshold, mode, 4)
            7 -> CountCondition(threshold, mode, 1)
            8 -> ActiveTimeCondition(condition.value, mode)
            else -> null
        }
    }
}
