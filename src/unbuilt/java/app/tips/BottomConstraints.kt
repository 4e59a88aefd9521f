/*
 * Constraint block that links three anchors of the constrained element to anchors of the parent,
 * each with the default zero margin.
 */
package app.tips

import androidx.constraintlayout.compose.ConstrainScope

// 约束条件
object BottomConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.ILill1111LIIi.linkTo(constrainScope.parent.II1IlLi1iL)
        constrainScope.IlLL11iiiIlLL.linkTo(constrainScope.parent.IIILLlIi1IilI)
        constrainScope.II1IlLi1iL.linkTo(constrainScope.parent.iilLiILi)
    }
}
