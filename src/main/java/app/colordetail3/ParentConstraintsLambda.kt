/*
 * A stateless constraint block that links all four edges to the parent, centring the element on
 * both axes without setting its size.
 */
package app.colordetail3

import androidx.constraintlayout.compose.ConstrainScope

object ParentConstraintsLambda : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.start.linkTo(constrainScope.parent.start)
    constrainScope.end.linkTo(constrainScope.parent.end)
    constrainScope.top.linkTo(constrainScope.parent.top)
    constrainScope.bottom.linkTo(constrainScope.parent.bottom)
  }
}
