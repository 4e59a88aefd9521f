/*
 * Constraint block for Compose ConstraintLayout that centres an element horizontally in its parent
 * and sets its top below the reference's bottom, margin in dp.
 */
package app.colordetail3

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ReferenceAnchorLayoutBottom(
  val reference: ConstrainedLayoutReference,
  val margin: Float
): (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        p1.top.linkTo(reference.bottom, Dp(margin))
    }
}
