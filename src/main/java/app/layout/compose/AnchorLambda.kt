package app.layout.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * The anchor is fixed when the lambda is built. Every call links to the same one.
 */
class AnchorLambda(val midHint: ConstraintLayoutBaseScope.HorizontalAnchor) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Both horizontal edges are pinned to the given anchor
        constrainScope.iilLiILi.linkTo(this.midHint);
        constrainScope.ILill1111LIIi.linkTo(this.midHint);
        // This pair links to the scope's IIILLlIi1IilI anchors, not midHint.
        constrainScope.IlLL11iiiIlLL.linkTo(constrainScope.IIILLlIi1IilI.IIILLlIi1IilI);
        constrainScope.II1IlLi1iL.linkTo(constrainScope.IIILLlIi1IilI.iilLiILi);
    }
}
