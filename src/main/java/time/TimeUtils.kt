package time

import java.util.Calendar

object TimeUtils {
    /** True when [timestamp] falls on the current local day. */
    fun isToday(timestamp: Long): Boolean {
        val c = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val start = c.timeInMillis
        // Half-open range from local midnight to 86,400,000 ms later.
        return timestamp >= start && timestamp < start + 24L * 60 * 60 * 1000
    }
}
