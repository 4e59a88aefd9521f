/*
 * Gives a Compose ConstraintLayout child a horizontally centred position in its parent, with its
 * bottom placed above the sketch reference's top.
 */
package app.colordetail3

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class OffsetConstraintLambda(
  val sketchRef: ConstrainedLayoutReference,
  val sketchOffset: Dp
) : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.start.linkTo(constrainScope.parent.start)
    constrainScope.end.linkTo(constrainScope.parent.end)
    // The margin puts a gap of sketchOffset between this bottom edge and the sketch's top; for
    // example, 16.dp leaves 16dp.
    constrainScope.bottom.linkTo(sketchRef.top, margin = sketchOffset)
  }
}
