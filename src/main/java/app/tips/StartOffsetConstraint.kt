/*
 * Centres a composable horizontally in its parent and sets its top edge the given offset below the
 * parent's bottom edge.
 */
package app.tips

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class StartOffsetConstraint(private val offset: Dp) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.bottom, offset)
        }
    }
}
