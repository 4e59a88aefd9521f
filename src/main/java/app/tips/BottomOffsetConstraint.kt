/*
 * Constrain-block function that centres a composable horizontally in its parent and pins its
 * bottom edge to a reference's bottom, spaced by a given offset.
 */
package app.tips

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomOffsetConstraint(
    private val reference: ConstrainedLayoutReference,
    private val offset: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(reference.bottom, offset)
        }
    }
}
