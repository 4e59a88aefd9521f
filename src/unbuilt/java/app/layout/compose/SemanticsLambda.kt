/*
 * Exposes a constraint layout Measurer as a semantics block that publishes the measurer as the
 * node's designInfoProvider.
 */
package app.layout.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SemanticsLambda(
    val measurer: Measurer,
    val switchIndex: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Every branch, else included, assigns the same measurer, so the result is the same for
        // any switchIndex.
        when (switchIndex) {
            0 -> receiver.designInfoProvider = measurer
            1 -> receiver.designInfoProvider = measurer
            2 -> receiver.designInfoProvider = measurer
            3 -> receiver.designInfoProvider = measurer
            4 -> receiver.designInfoProvider = measurer
            5 -> receiver.designInfoProvider = measurer
            6 -> receiver.designInfoProvider = measurer
            else -> receiver.designInfoProvider = measurer
        }
    }
}
