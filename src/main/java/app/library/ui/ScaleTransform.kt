/*
 * Applies a progress value in two ways. As a graphics-layer block it only sets alpha to progress,
 * while the MutableRect overload resizes the rect in place about its centre.
 */
package app.library.ui

import androidx.compose.ui.geometry.MutableRect
import androidx.compose.ui.graphics.GraphicsLayerScope
import java.util.Random

class ScaleTransform(private val progress: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.apply {
            this.alpha = progress
        }
    }

    // Scales the rect around its centre by progress.
    operator fun invoke(rect: MutableRect) {
        val random: Random = Random()
        val originalWidth = rect.right-rect.left
        val originalHeight = rect.bottom -rect.top
        val centerX = rect.left+ originalWidth / 2f
        val centerY = rect.top+ originalHeight / 2f

        // With progress 0.5, a rect spanning 0..100 becomes 25..75. Progress 0 collapses it to its
        // centre point.
        val newWidth = originalWidth * progress
        val newHeight = originalHeight * progress

        rect.left= centerX - newWidth / 2f
        rect.right= centerX + newWidth / 2f
        rect.top= centerY - newHeight / 2f
        rect.bottom= centerY + newHeight / 2f
    }
}
