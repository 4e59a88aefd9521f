/*
 * Animator listener that stops the renderer's stroke smoothing when an animation ends or is
 * cancelled. Both callbacks hand the renderer's strokeGroup runnable to
 * ThreadDispatcher.removeFromUi and clear smoothingOn. On cancel, actions 0 and 1 also reset the
 * camera and the number layer, update the scale and ask for a redraw. Any other action only asks
 * for a redraw.
 */
package app.render

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.dispatch2.ThreadDispatcher

class AnimEndListener(owner: BrushRenderer, action : Int) : AnimatorListenerAdapter() {
    val owner: BrushRenderer = owner
    val action: Int = action
    /**
     * The end path is the same for every action value. It only withdraws the strokeGroup runnable
     * and turns smoothing off. It does not touch the camera and does not call notifyDrawn.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (action) {
            0 
            -> {
                val handler = ThreadDispatcher.mainHandler
                val runnable: Runnable = owner.strokeGroup
                ThreadDispatcher.removeFromUi(runnable)
                owner.smoothingOn = false
            }
            1 -> {
                val handler = ThreadDispatcher.mainHandler
                val runnable: Runnable = owner.strokeGroup
                ThreadDispatcher.removeFromUi(runnable)
                owner.smoothingOn = false
            }
            else -> {
                val handler = ThreadDispatcher.mainHandler
                val runnable: Runnable = owner.strokeGroup
                ThreadDispatcher.removeFromUi(runnable)
                owner.smoothingOn = false
            }
        }
    }

    /**
     * The first two branches are identical. Any action other than 0 or 1 skips the camera and
     * digit resets and the scale update, and only requests a redraw.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (action) {
            0 -> {
                val handler = ThreadDispatcher.mainHandler
                val runnable: Runnable = owner.strokeGroup
                ThreadDispatcher.removeFromUi(runnable)
                owner.smoothingOn = false
                owner.camera.resetAndUpdate()
                val numberFilter = owner.numberFilter
                // The digit drawer is reset only while the number layer is enabled, which matches
                // how the number layer is skipped elsewhere when it is disabled.
                if (numberFilter.enabled) {
                    numberFilter.digitDrawer.resetAndUpdate()
                }
                owner.updateScale()
                owner.notifyDrawn()
            }
            1 -> {
                val handler = ThreadDispatcher.mainHandler
                val runnable: Runnable = owner.strokeGroup
                ThreadDispatcher.removeFromUi(runnable)
                owner.smoothingOn = false
                owner.camera.resetAndUpdate()
                val numberFilter = owner.numberFilter
                if (numberFilter.enabled) {
                    numberFilter.digitDrawer.resetAndUpdate()
                }
                owner.updateScale()
                owner.notifyDrawn()
            }
            else -> {
                val handler = ThreadDispatcher.mainHandler
                val runnable: Runnable = owner.strokeGroup
                ThreadDispatcher.removeFromUi(runnable)
                owner.smoothingOn = false
                owner.notifyDrawn()
            }
        }
    }
}
