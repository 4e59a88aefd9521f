package app.util

/**
 * Time formatting for analytics.
 */
object TimeUtils {
    /** Whole days from timeMillis (e.g. a picture's online date) until now, as text; never negative. */
    fun formatDuration(timeMillis: Long): String =
        ((System.currentTimeMillis() - timeMillis).coerceAtLeast(0L) / (24L * 60 * 60 * 1000)).toString()
}
