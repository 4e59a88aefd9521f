/*
 * Undoes a registration on close: caseId picks removing an observer from a state, removing a
 * handle from a controller, or cancelling every subscription stored for a view.
 */
package app.view.dispatch

import android.view.View
import app.disposables.Closeable2
import app.errors.BindingController
import app.ui.callbacks.MultiLambda
import app.views.ViewSubscriptions

/** Closeable whose behaviour is selected by [caseId]. */
class SwitchingCloseable(
    val caseId: Int,
    val captured: Any?,
    val captured1: Any?
) : Closeable2 {
    override fun close() {
        when (caseId) {
            0 -> (captured as ObservableState).observers.remove(captured1 as MultiLambda)
            1 -> (captured as BindingController).handles.remove(captured1 as SwitchingFunction1)
            else -> {
                val data = captured as ViewSubscriptions
                // A view with no entry yields an empty set, so a second close cancels nothing.
                val view: View = captured1 as View
                (data.map.remove(view) ?: emptySet()).forEach { data.cancel(it) }
            }
        }
    }
}
