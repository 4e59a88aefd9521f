/*
 * Checks the user's recorded active time, in whole minutes, against a fixed minute count using the
 * chosen comparison mode.
 */
package app.rule.condition

import compare.CompareMode
import app.color.loader.UserRecordStore

class ActiveTimeCondition(
    val durationMinutes: Long,
    val equals: CompareMode
) : Condition2(AdType.ActiveTime) {
    override fun isSatisfied(): Boolean {
        // Integer division truncates, so 179999 gives 2 minutes.
        val time = UserRecordStore.INSTANCE.activeUserActiveTime / 1000 / 60
        return when (equals) {
            CompareMode.GreaterThan -> time > durationMinutes
            CompareMode.LessThan -> time < durationMinutes
            CompareMode.Equal -> time == durationMinutes
        }
    }
}
