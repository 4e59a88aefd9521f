/*
 * Picks the flag passed to StateContent from an integer variant: 0 gives false, and any other
 * value gives true.
 */
package ValneLix

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

class StatePageLambda(private val variant: Int) {
    @Composable
    operator fun BoxScope.invoke() =
        when (variant) {
            0 -> StateContent(false)
            else -> StateContent(true)
        }
    companion object {
        val HIDDEN  = StatePageLambda(0)
        val SHOWN   = StatePageLambda(1)
    }
}
