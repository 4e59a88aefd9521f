package app.premium.subscribe

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Constrains an element horizontally between its parent and [reference], and vertically to its parent. */
class ConstrainToReference(
    val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * One horizontal side links to the parent and the other to the reference's matching anchor.
     * The element sits in the gap between them.
     */
    override fun invoke(
        constraintScope: ConstrainScope,
    ) {
        val parent = constraintScope.parent

        constraintScope.IlLL11iiiIlLL.linkTo(parent.IIILLlIi1IilI)
        constraintScope.II1IlLi1iL.linkTo(reference.IIILLlIi1IilI)

        constraintScope.iilLiILi.linkTo(
            parent.IlLL11iiiIlLL,
        )
        constraintScope.ILill1111LIIi.linkTo(
            parent.II1IlLi1iL,
        )
    }
}
