package timeutil

object TimeUtil {
    /** Microseconds to milliseconds; the unset sentinels pass through unchanged. */
    @JvmStatic
    fun usToMs(timeUs: Long): Long =
        if (timeUs == Long.MIN_VALUE + 1 || timeUs == Long.MIN_VALUE) timeUs else timeUs / 1000
}
