/*
 * Constraint block for Compose ConstraintLayout pinning an element's top to its parent's top.
 */
package app.colordetail3

import androidx.constraintlayout.compose.ConstrainScope

object AnchorToParentTop : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
    }
}
