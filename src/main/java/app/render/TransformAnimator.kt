/*
 * Advances the brush renderer's camera on every animator frame from progress p. p is cast to
 * Float, so the animator must produce floats. Scale factors move from startX/startY by minus
 * deltaX/deltaY times p, and translation decays from (startScale, deltaScale) to zero. The
 * numberFilter mirrors both before the renderer refreshes.
 */
package app.render

import android.animation.ValueAnimator

class TransformAnimator(val startX: Float,
                        val deltaX: Float,
                        val startY: Float,
                        val deltaY: Float,
                        val startScale: Float,
                        val deltaScale: Float,
                        val mOverlay: BrushRenderer) : ValueAnimator.AnimatorUpdateListener {


    override fun onAnimationUpdate(animation: ValueAnimator) {
        val prog = animation.animatedValue as Float
        val x = startX - deltaX * prog
        val y = startY - deltaY * prog
        // Example: startScale 100 at p 0.5 gives 50, and it reaches 0 at p 1.
        val scale = startScale - startScale * prog
        val rot = deltaScale - deltaScale * prog

        mOverlay.camera.setScale(x,y, mOverlay.width / 2f, mOverlay.height / 2f, false)
        mOverlay.camera.translate(scale, rot)

        val cx = mOverlay.width / 2f
        val cy = mOverlay.height / 2f
        val shadowLayer = mOverlay.numberFilter
        // Only the digit drawer's scale depends on enabled; the position is always updated.
        if (shadowLayer.enabled) {
            shadowLayer.digitDrawer.setScale(x, y, cx, cy, false)
        }
        shadowLayer.setPosition(scale, rot)

        mOverlay.updateScale()
        mOverlay.notifyDrawn()
    }
}
