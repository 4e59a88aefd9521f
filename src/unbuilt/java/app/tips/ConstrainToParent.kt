package app.tips

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

object ConstrainToParent : (ConstrainScope) -> Unit {

    /**
     * Each call links one anchor of the constrained item to a parent anchor; the horizontal links
     * also pass 0.0F and 6.
     */
    override fun invoke(scope: ConstrainScope): Unit = scope.run {
        VerticalAnchorable.i1lLLiILI(IlLL11iiiIlLL, parent.IIILLlIi1IilI);
        VerticalAnchorable.i1lLLiILI(II1IlLi1iL, parent.iilLiILi)
        HorizontalAnchorable.i1lLLiILI(iilLiILi, parent.IlLL11iiiIlLL, 0.0F, 6)
        HorizontalAnchorable.i1lLLiILI(ILill1111LIIi, parent.II1IlLi1iL, 0.0F, 6)
    }
}
