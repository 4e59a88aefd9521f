/*
 * Builds a fixed set of ripples once per composition and draws them on a Canvas for the current
 * progress, which DrawRipplesLambda turns into per-ripple alpha, radius and position.
 */
package ui.pulse

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

object RippleEffect  {
    @Composable
    fun drawRippleBackground(
      progress: Float,
      color: ULong,
      size: IntSize,
      bound: Rect,
      modifier: Modifier = Modifier
    ) {

        // The list is remembered without keys, so later changes to color or bound do not rebuild
        // it. Two nested repeats of 15 create 225 ripples, each starting at the bound's center.
        val ripples = remember {
                val list = ArrayList<Ripple>()
                repeat(15) {
                        repeat(15){

                                // Rise height scales the bound height and spread scales the bound
                                // width, using the factors passed to randomBetween.
                                val ripple = Ripple(
                                        color = color,
                                        startX = (bound.width / 2 + bound.left).toInt(),
                                        startY = (bound.top + (bound.height / 2)).toInt(),
                                        riseHeight = randomBetween(
                                                0.20f,
                                                0.38f
                                        ) * bound.height,
                                        spread = randomBetween(
                                                -0.9f,
                                                0.9f
                                        ) * bound.width,
                                )
                                list.add(ripple)
                        }

        }

                list
        }

        // A new DrawRipplesLambda is created whenever progress changes, so the Canvas receives a
        // new onDraw for each step.
        var draw = remember(progress,ripples) {
            DrawRipplesLambda(progress,ripples)
        }
        Canvas(
            modifier= modifier,
            onDraw = draw
        )


    }



}
