/*
 * Draws one frame of ripple circles for a given progress, writing each Ripple's alpha, radius and
 * center in place before drawing it. A second class computes an offset that centers a scaled
 * base-size item on a rectangle's center.
 */
package ui.pulse

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.pow
import screen.ScreenUtils

class DrawRipplesLambda (private val progress: Float, private val source: ArrayList<Ripple>) :
    (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        for (ripple in source) {
            val progress: Float = progress
            // A ripple is shown only from its delay up to 1 minus its duration; for example, delay
            // 0.1 and duration 0.2 keep it visible for progress 0.1 to 0.8.
            if (progress < ripple.delay || progress > 1 - ripple.duration) {
                ripple.alpha = 0f
                continue
            }
            val normalized = remap(progress - ripple.delay, 0f, 1 - ripple.duration - ripple.delay, 0f, 1f)
            ripple.alpha =
                if (normalized < 0.7f) 1f else remap(normalized - 0.7f, 0f, 0.3f, 1f, 0f)
            ripple.radius = (ripple.endRadius - ripple.startRadius) * normalized + ripple.startRadius
            val t = remap(normalized, 0f, 1f, 0f, 1.4f)
            // The vertical offset follows bounce·t + ½·gravity·t², with t spread over 0 to 1.4.
            val y = (ripple.bounce * t + ripple.gravity * 0.5 * t.toDouble().pow(2.0)).toFloat()
            ripple.centerY = (ripple.startY + ripple.riseHeight) - y
            ripple.centerX = ripple.startX + ripple.spread + ripple.driftX * normalized
            if (ripple.alpha > 0f) {
                drawScope.drawCircle(
                    Color(ripple.color), ripple.radius, Offset(ripple.centerX, ripple.centerY),
                    alpha = (Color(ripple.color).alpha * ripple.alpha)
                )
            }
        }
    }
};

/**
 * Offset that centers an item of the scaled base size on the center of [bound].
 */
class CenteredOffsetLambda (private val bound: Rect, private val scale: Float) :
    (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val centerX = bound.center.x.toInt()
        return IntOffset(
            centerX - (ScreenUtils.baseSize * scale).toInt() / 2,
            bound.center.y.toInt() - (scale * ScreenUtils.baseSize).toInt() / 2
        )
    }
}
