package executors

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to Timestamp.nanoseconds. A receiver that is not a Timestamp throws
 * ClassCastException.
 */
class TimestampNanosecondsAccessor(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Int = (receiver as Timestamp).nanoseconds

    companion object {
        @JvmField
        val instance = TimestampNanosecondsAccessor(Timestamp::class.java, "nanoseconds", "getNanoseconds()I", 0)
    }
}
