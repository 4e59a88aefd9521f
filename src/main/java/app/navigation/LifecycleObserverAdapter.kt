/*
 * Routes lifecycle callbacks to one of two targets chosen by mode. Mode 0 casts the target to
 * ArrayBuilder: onCreate stamps it with the owner's hash code and resets its elements before
 * calling initChannel, and onDestroy repeats that teardown only for the stamped owner. Any other
 * mode casts the target to AnalysisImpl: onCreate applies the saved channel, and onDestroy clears
 * keyListActivityLifecycle.
 */
package app.navigation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.adapter.base.AnalysisChannel
import app.kvstore.SelfAnalysisStore
import com.melnelia.analysis.AnalysisImpl

class LifecycleObserverAdapter(
    private val target: Any,
    private val mode: Int
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        when (mode) {
            0 -> {
                val slot = target as ArrayBuilder
                // A later onCreate overwrites size, so an earlier owner's onDestroy arriving
                // afterwards changes nothing.
                if (slot.size == owner.hashCode()) {
                    slot.arrayShared = true
                    slot.elements?.close(null)
                    slot.elements = null
                }
            }
            else -> {
                (target as AnalysisImpl).keyListActivityLifecycle.clear()
            }
        }
    }
    override fun onCreate(owner: LifecycleOwner) {
        when (mode) {
            0 -> {
                val slot = target as ArrayBuilder
                slot.size = owner.hashCode()
                slot.arrayShared = false
                slot.elements?.close(null)
                slot.elements = null
                // initChannel runs only after the old elements are closed and dropped.
                slot.initChannel()
            }
            else -> {
                val store = SelfAnalysisStore.shared
                // A missing key defaults to 2, which gives DisableAFAndEnableSelf.
                val savedValue = store.store.getInt("self_analysis_channel", 2)
                val channel = when (savedValue) {
                    0 -> AnalysisChannel.DisableAFAndDisableSelf
                    1 -> AnalysisChannel.EnableAFAndDisableSelf
                    2 -> AnalysisChannel.DisableAFAndEnableSelf
                    else -> AnalysisChannel.EnableAFAndEnableSelf
                }
                val impl = target as AnalysisImpl
                impl.updateChannel(channel)
            }
        }
    }
}
