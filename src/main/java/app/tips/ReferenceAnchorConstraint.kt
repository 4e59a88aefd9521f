/*
 * Constrains a composable to span its parent horizontally and to sit below reference, offset by
 * margin: invoke links start and end to the parent's and top to the bottom of reference.
 */
package app.tips

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.compose.ui.unit.Dp

class ReferenceAnchorConstraint(val reference: ConstrainedLayoutReference, val margin: Dp) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        val parent: ConstrainedLayoutReference = constraint.parent
        constraint.start.linkTo(parent.start)
        constraint.end.linkTo(parent.end)
        constraint.top.linkTo(reference.bottom, margin)
    }
}
