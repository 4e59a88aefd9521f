package app.colordetail3

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ReferenceAnchorLayoutBottom(
  val reference: ConstrainedLayoutReference,
  val margin: Float
): (ConstrainScope) -> Unit {
    /**
     * This matches ReferenceAnchorLayout, but the third link goes to a different anchor of
     * reference, offset by margin in dp.
     */
    override fun invoke(p1: ConstrainScope) {
        p1.IlLL11iiiIlLL.linkTo(p1.parent.IIILLlIi1IilI)
        p1.II1IlLi1iL.linkTo(p1.parent.iilLiILi)
        p1.iilLiILi.linkTo(reference.II1IlLi1iL, Dp(margin))
    }
}
