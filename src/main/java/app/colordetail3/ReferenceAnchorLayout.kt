package app.colordetail3

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ReferenceAnchorLayout(
  val reference: ConstrainedLayoutReference,
  val margin: Float
): (ConstrainScope) -> Unit {
    /**
     * The margin Float becomes Dp on each call. Two anchors go to the parent, and one is offset
     * from reference.
     */
    override fun invoke(p1: ConstrainScope) {
        p1.IlLL11iiiIlLL.linkTo(p1.parent.IIILLlIi1IilI)
        p1.II1IlLi1iL.linkTo(p1.parent.iilLiILi)
        p1.ILill1111LIIi.linkTo(reference.IlLL11iiiIlLL, Dp(margin))
    }
}
