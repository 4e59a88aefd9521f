/*
 * Adapts a no-argument action to a one-argument function type: the argument is dropped, the action
 * runs and Unit is returned.
 */
package app.ui.callbacks

import kotlin.jvm.internal.Lambda

/** One-argument callbacks that ignore their argument and run [callback]. */
class CallbackLambda(val callback: PendingAction, val kind: Int) : Lambda<Any>(1), Function1<Any, Any> {

    /**
     * Every branch runs the same action, so any kind value behaves the same way.
     */
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            callback.invoke()
            Unit
        }

        1 -> {
            callback.invoke()
            Unit
        }

        else -> {
            callback.invoke()
            Unit
        }
    }
}
