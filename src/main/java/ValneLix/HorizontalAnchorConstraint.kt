package ValneLix

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable

/** Constraint block that links both horizontal anchors of the scope to the given anchor. */
class HorizontalAnchorConstraint(@JvmField val anchor: ConstraintLayoutBaseScope.HorizontalAnchor) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        // Both calls pass the same anchor with zero margin. Changing only one would pull the two
        // edges to different lines.
        p1.top.linkTo(anchor)
        p1.bottom.linkTo(anchor)
    }
}
