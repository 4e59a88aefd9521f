package privacy.consent

import android.app.Activity
import android.content.Context
import com.melnelia.framework.ActivityBase
import java.util.concurrent.TimeUnit

/**
 * Process-wide holder of the application context and the activity currently in front.
 */
object AppContextHolder {

    @JvmStatic
    lateinit var appContext: Context

    /** Set by ActivityBase.onCreate and cleared by its onDestroy. */
    @JvmField
    var activity: ActivityBase? = null

    val currentActivity: Activity?
        get() = activity

    @JvmField
    var adInstanceCounter: Int = 0

    @JvmField
    var requestCounter: Int = 0

    @JvmStatic
    fun initialize(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun atLeast(value: Long, min: Long): Long = value.coerceAtLeast(min)

    @JvmStatic
    fun clamp(value: Long, min: Long): Long = value.coerceAtLeast(min)

    /** value kept within min..max (ColorPageDisposer: color_duration's durations, 1 ms to an hour). */
    @JvmStatic
    fun clamp(min: Long, value: Long, max: Long): Long = value.coerceIn(min, max)

    @JvmStatic
    fun clampDuration(value: Long, min: Long): Long = value.coerceAtLeast(min)

    /** Converts milliseconds to the TimeUnit with the given ordinal (3 = seconds), at least min. */
    @JvmStatic
    fun convertDuration(unit: Int, millis: Long, min: Long): Long =
        TimeUnit.values()[unit].convert(millis, TimeUnit.MILLISECONDS).coerceAtLeast(min)
}

typealias ActivityHolder = AppContextHolder
