/*
 * Links two of the scope's vertical anchors to two anchors of constraint.IIILLlIi1IilI through
 * VerticalAnchorable.i1lLLiILI, then one horizontal anchor through HorizontalAnchorable.i1lLLiILI
 * with 0.0f and 6 as its last arguments.
 */
package app.tips

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

object FillWidthConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        val parent: ConstrainedLayoutReference = constraint.IIILLlIi1IilI
        VerticalAnchorable.i1lLLiILI(constraint.IlLL11iiiIlLL, parent.IIILLlIi1IilI)
        VerticalAnchorable.i1lLLiILI(constraint.II1IlLi1iL, parent.iilLiILi)
        HorizontalAnchorable.i1lLLiILI(constraint.ILill1111LIIi, parent.II1IlLi1iL, 0.0f, 6)
    }
}
