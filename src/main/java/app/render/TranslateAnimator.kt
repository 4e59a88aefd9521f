/*
 * Moves the camera and numberFilter each frame by the change since the previous frame, keeping the
 * last offset in mPos.
 */
package app.render

import android.animation.ValueAnimator

class TranslateAnimator(val deltaX: Float,
                        val deltaY: Float,
                        val mPos: FloatPair,
                        val mOverlay: BrushRenderer) : ValueAnimator.AnimatorUpdateListener {


    override fun onAnimationUpdate(animation: ValueAnimator) {
        val camera = mOverlay.camera
        val x = deltaX * animation.animatedValue as Float
        val y = deltaY * animation.animatedValue as Float
        // Example: with mPos (0,0) and deltaX 10, p 0.3 gives ox 3 and p 0.5 gives ox 2, totaling
        // 5.
        val ox = x - mPos.x
        val oy = y - mPos.y
        mPos.x = x
        mPos.y = y
        camera.translate(ox, oy)
        mOverlay.numberFilter.setPosition(ox, oy)
        mOverlay.notifyDrawn()
    }
}
