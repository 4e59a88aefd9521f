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

        constraintScope.start.linkTo(parent.start)
        constraintScope.end.linkTo(reference.start)

        constraintScope.top.linkTo(
            parent.top,
        )
        constraintScope.bottom.linkTo(
            parent.bottom,
        )
    }
}
