/*
 * Applies an animated value to the scope it is given, and the mode decides what that value means:
 * an alpha for a graphics layer, or a fill color for a draw scope.
 */
package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.AppColors

class AnimatedStyleLambda(
    private val animatable: Animatable<*, *>,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        // The casts assume that each mode gets the right scope and value type. A mismatch throws
        // ClassCastException.
        when (mode) {
            0, 1, 2, 4 -> {
                val layerScope = p1 as GraphicsLayerScope
                layerScope.alpha = animatable.value as Float
            }
            3 -> {
                val drawScope = p1 as DrawScope
                drawScope.drawRect(color = animatable.value as Color)
            }
            else -> {
                val drawScope = p1 as DrawScope
                val base = Color(AppColors.colorBlack.toULong())
                drawScope.drawRect(color = base.copy(alpha = animatable.value as Float))
            }
        }
    }
}
