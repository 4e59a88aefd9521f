/*
 * Constraint block that links four anchors of the constrained element to parent anchors;
 * marginFraction, a Dp, is applied only on the last link.
 */
package app.tips

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

// 约束条件
class ProgressConstraints(
    private val marginFraction: Dp
) : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.IlLL11iiiIlLL.linkTo(constrain.parent.IIILLlIi1IilI)
        constrain.II1IlLi1iL.linkTo(constrain.parent.iilLiILi)
        constrain.iilLiILi.linkTo(constrain.parent.IlLL11iiiIlLL)
        // The margin is used as given, so 8.dp leaves an 8 dp gap between these two anchors.
        constrain.ILill1111LIIi.linkTo(constrain.parent.II1IlLi1iL, margin = marginFraction)
    }
}
