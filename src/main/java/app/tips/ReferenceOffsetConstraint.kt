/*
 * Constrain-block function that centres a composable horizontally in its parent and places its top
 * edge the given offset below a reference's top edge.
 */
package app.tips

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ReferenceOffsetConstraint(
    private val reference: ConstrainedLayoutReference,
    private val offset: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(reference.top, offset)
        }
    }
}
