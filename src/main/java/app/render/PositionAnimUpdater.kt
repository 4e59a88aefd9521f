package app.render

import android.animation.ValueAnimator

/**
 * Animates the renderer's camera scale and size, and the number layer with them.
 * Each value moves away from its start value by the animated fraction of its delta.
 */
class PositionAnimUpdater(
    val startX: Float,
    val deltaX: Float,
    val startY: Float,
    val deltaY: Float,
    val startWidth: Float,
    val deltaWidth: Float,
    val startHeight: Float,
    val deltaHeight: Float,
    val renderer : BrushRenderer
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animratedValue = (animation.animatedValue as Float)
        // Deltas are start minus end, so they are subtracted. For example, startX 2 and deltaX 0.5
        // give 1.75 at fraction 0.5 and 1.5 at fraction 1.
        val animScaleX = startX - animratedValue * deltaX
        val animScaleY = startY - animratedValue * deltaY
        val animWidth = startWidth - animratedValue * deltaWidth
        val animHeight = startHeight - animratedValue * deltaHeight

        val width = renderer.width
        val height = renderer.height
        // The scale pivots on the view centre. A 1080x1920 view pivots at 540, 960.
        val cx = width / 2f
        val cy = height / 2f

        renderer.camera.setScale(animScaleX, animScaleY, cx, cy, false)
        renderer.camera.translate(animWidth, animHeight)

        val numberFilter = renderer.numberFilter
        if (numberFilter.enabled) {
            numberFilter.digitDrawer.setScale(animScaleX, animScaleY, cx, cy, false)
        }
        // This runs even when the layer is disabled, because setPosition returns early in that
        // case.
        numberFilter.setPosition(animWidth, animHeight)
        renderer.updateScale()
        renderer.notifyDrawn()
    }
}
