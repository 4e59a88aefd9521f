/*
 * Draws a rounded-rectangle progress indicator for a colour group. When active, it draws a filled
 * shape, a stroked track with a contrast overlay, and a stroked segment whose length follows a
 * percentage progress value. When inactive, it draws only the filled shape. Each outline path is
 * built on the first draw that finds it empty and is then reused.
 */
package app.tips

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import app.color.model.PaintSessionModel
import app.image.ColorConstants

class PathProgressDrawer(
    private val isActive: Boolean,
    private val activePath: Path,
    private val strokeWidth: Dp,
    private val palette: PaintSessionModel.ColorGroupInfo,
    private val progress: State<Number>,
    private val trackWidth: Dp,
    private val inactivePath: Path,
    private val animatedPath: MutableState<Path>,
    private val pathMeasure: MutableState<PathMeasure>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (isActive) {
            activePath.let { path ->
                if (path.isEmpty) path.addRoundRectangle(with(scope) { strokeWidth.toPx() }, scope.size)

                // background
                scope.drawPath(
                    path = path,
                    color = Color(palette.groupColor)
                )

                // Animated path
                animatedPath.value.reset()
                // animatedPath is reset first because getSegment adds to the destination path, so
                // without the reset each frame would stack another segment.
                pathMeasure.value.setPath(path)
                // The segment end is a percentage of the outline length, so a 400px outline at
                // progress 25 gives a segment from 0 to 100px.
                pathMeasure.value.getSegment(
                    0f,
                    pathMeasure.value.length * progress.value.toFloat() / 100,
                    animatedPath.value
                )

                // This local shadows the strokeWidth property, so strokes use trackWidth, while
                // the property only sizes the outline when it is built.
                val strokeWidth = with(scope) { trackWidth.toPx() }
                val stroke = Stroke(width = strokeWidth)

                // One lightness test picks both tints: dark ones over light group colours and
                // light ones over dark, LOW for the track overlay and HIGH for the filled
                // progress.
                val trackColor = palette.groupColor
                // Track
                scope.drawPath(
                    path = path,
                    color = Color(trackColor),
                    style = stroke
                )

                // Overlay
                scope.drawPath(
                    path = path,
                    color = if (ColorConstants.isLightColor(trackColor))
                        Color(ColorConstants.DARK_OVERLAY_LOW) else
                        Color(ColorConstants.LIGHT_OVERLAY_LOW),
                    style = stroke
                )

                // Fill
                scope.drawPath(
                    path = animatedPath.value,
                    color = if (ColorConstants.isLightColor(trackColor))
                        Color(ColorConstants.DARK_OVERLAY_HIGH) else
                        Color(ColorConstants.LIGHT_OVERLAY_HIGH),
                    style = stroke
                )
            }
        } else inactivePath.let { path ->
            if (path.isEmpty) path.addRoundRectangle(with(scope) { strokeWidth.toPx() }, scope.size)
            // The inactive state draws only the filled outline, built once in the same way as the
            // active path.
            scope.drawPath(path, Color(palette.groupColor))
        }
    }
}
