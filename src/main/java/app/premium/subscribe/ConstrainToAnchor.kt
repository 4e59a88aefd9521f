/*
 * Supplies a constrainAs block that centers an element on a vertical anchor horizontally, and
 * between its parent's top and bottom vertically.
 */
package app.premium.subscribe

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/** Constrains an element horizontally to [anchor] on both sides and vertically to its parent. */
class ConstrainToAnchor(
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(
        constraintScope: ConstrainScope,
    ) {
        val parent = constraintScope.parent

        // Linking start and end to the same anchor with zero margins centers the element on that
        // anchor line.
        constraintScope.start.linkTo(anchor, 0.dp, 0.dp)
        constraintScope.end.linkTo(anchor, 0.dp, 0.dp)

        constraintScope.top.linkTo(
            parent.top,
        )
        constraintScope.bottom.linkTo(
            parent.bottom,
        )
    }
}
