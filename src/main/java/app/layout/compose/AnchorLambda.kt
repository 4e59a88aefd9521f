package app.layout.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * The anchor is fixed when the lambda is built. Every call links to the same one.
 */
class AnchorLambda(val midHint: ConstraintLayoutBaseScope.HorizontalAnchor) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Both horizontal edges are pinned to the given anchor
        constrainScope.top.linkTo(this.midHint);
        constrainScope.bottom.linkTo(this.midHint);
        // This pair links to the parent's anchors, not midHint.
        constrainScope.start.linkTo(constrainScope.parent.start);
        constrainScope.end.linkTo(constrainScope.parent.end);
    }
}
