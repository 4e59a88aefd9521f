/*
 * Constraint callback linking start, end, top and bottom of the constrained element to the
 * parent's matching edges, as one shared object.
 */
package app.tips

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

object ConstrainToParent : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope): Unit = scope.run {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
