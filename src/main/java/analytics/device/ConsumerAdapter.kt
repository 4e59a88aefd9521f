package analytics.device

import java.io.Serializable
import java.util.BitSet
import java.util.function.Consumer

/** Forwards each accepted value to the callback or bit set it wraps. */
class ConsumerAdapter(
    @JvmField val kind: Int,
    @JvmField val delegate: Serializable
) : Consumer<Any?> {
    /**
     * The delegate's type must match kind or the cast throws; for the bit set, value must be a
     * non-negative Int.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> (delegate as Function1<Any?, Any?>).invoke(value)
            1 -> (delegate as Function1<Any?, Any?>).invoke(value)
            else -> (delegate as BitSet).set(value as Int)
        }
    }
}
