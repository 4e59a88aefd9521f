package executors

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to Timestamp.seconds. A receiver that is not a Timestamp throws
 * ClassCastException.
 */
class TimestampSecondsAccessor(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Long = (receiver as Timestamp).seconds

    companion object {
        @JvmField
        val instance = TimestampSecondsAccessor(Timestamp::class.java, "seconds", "getSeconds()J", 0)
    }
}
