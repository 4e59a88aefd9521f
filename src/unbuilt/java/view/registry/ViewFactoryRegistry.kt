/*
 * Maps string tags to LayoutCompose factories and builds a View by calling compose on the factory
 * registered for a tag.
 */
package view.registry

import android.view.View
import ui.LayoutCompose
import ui.MetricEvent
import java.util.NoSuchElementException
import java.util.concurrent.ConcurrentHashMap

class ViewFactoryRegistry(kind: Int) : MetricEvent {
    @JvmField
    val factories = ConcurrentHashMap<String, LayoutCompose>()

    override fun reset(index: Int, tag: String) {
    }

    /**
     * A repeated tag replaces the earlier factory; slot is ignored.
     */
    override fun register(tag: String, factory: LayoutCompose, slot: Int) {
        factories[tag] = factory
    }

    /**
     * An unregistered tag throws NoSuchElementException with no message.
     */
    override fun create(tag: String): View =
        (factories[tag] ?: throw NoSuchElementException(null)).compose()
}
