/*
 * Routes animator callbacks to one of several behaviors or widgets, chosen by an integer kind that
 * is fixed at construction. Each overridden callback switches on the kind, casts the target to the
 * type that kind expects, and clears or updates state on it. A kind with no case for a given
 * callback falls back to the adapter's empty default. A target that does not match its kind's type
 * makes the cast throw ClassCastException when the callback fires.
 */
package com.google.android.material.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import animation.FabAnimationBehavior
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.yandex.div.core.view2.divs.widgets.DivStateLayout
import indicator.ColorCycleDelegate
import indicator.ColorStepDelegate

// Animator listener whose callbacks are chosen by [kind]; [target] is the object each kind acts on.
class IliiL1LliI1i_2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : AnimatorListenerAdapter() {

    /** Resets the view's translation and clip bounds once the animation ends. */
    constructor(view: View) : this(view, KIND_ANIMATOR_ON_COMPLETE)

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            KIND_SCALE_ANIM_FINISH -> {
                val a = target as ILIi1L11I1l_2
                // Clears the stored animator only if it is still this one, so an animator stored
                // after this one started is kept.
                if (a.i1iL1ILlll1lL === animation) {
                    a.i1iL1ILlll1lL = null
                }
            }
            KIND_ICON_ANIM_OVERRIDE -> {
                val a = target as com.google.android.material.textfield.ilLLiIilIIl_2
                // Applies the object's stored checked flag first, then starts the animation it
                // holds, so the start sees the updated state.
                a.IIILLlIi1IilI.setChecked(a.iLIIL1IiL1i_2)
                a.IILiiIiLIi1i.start()
            }
            KIND_FAB -> {
                val b = target as FabAnimationBehavior
                b.onAnimationEnded()
            }
            KIND_STATE_LAYOUT_SWIPE -> {
                val self = target as DivStateLayout
                self.swipeOutCallback?.invoke()
            }
            KIND_ANIMATOR_CANCEL -> {
                val a = target as ExpandableTransformationBehavior
                a.i1iL1ILlll1lL = null
            }
            KIND_LINK_ANIM -> {
                val a = target as HideBottomViewOnScrollBehavior
                a.IlLL11iiiIlLL = null
            }
            KIND_ANIMATOR_ON_COMPLETE -> {
                val a = target as View
                a.translationY = 0f
                a.clipBounds = null
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    /**
     * Only KIND_FAB handles start and cancel, and start passes the animator on; every other kind
     * ignores both.
     */
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            KIND_FAB -> {
                val b = target as FabAnimationBehavior
                b.onAnimationStarted(animation)
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            KIND_CIRCULAR_REPEAT -> {
                super.onAnimationRepeat(animation)
                // Worked example: with 8 colors the offset goes 0, 4, 0, 4; with 6 colors it goes
                // 0, 4, 2, 0. An empty color array makes the modulo throw ArithmeticException.
                val a = target as ColorCycleDelegate
                // Advance the color offset, wrapping around the color array.
                a.colorIndexOffset = (a.colorIndexOffset + 4) % (a.spec.colors as IntArray).size
            }
            KIND_THEME_REPEAT -> {
                super.onAnimationRepeat(animation)
                val a = target as ColorStepDelegate
                // Steps one color at a time and wraps after the last (3 colors: 0, 1, 2, 0), then
                // marks the colors dirty.
                a.colorIndex = (a.colorIndex + 1) % (a.spec.colors as IntArray).size
                a.colorsDirty = true
            }
            else -> super.onAnimationRepeat(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            KIND_FAB -> {
                val b = target as FabAnimationBehavior
                b.onAnimationCancelled()
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    /**
     * Kind codes for the primary constructor; the View-only constructor uses 6.
     */
    companion object {
        private const val KIND_SCALE_ANIM_FINISH = 0
        private const val KIND_ICON_ANIM_OVERRIDE = 1
        private const val KIND_FAB = 2
        private const val KIND_STATE_LAYOUT_SWIPE = 3
        private const val KIND_ANIMATOR_CANCEL = 4
        private const val KIND_LINK_ANIM = 5
        private const val KIND_ANIMATOR_ON_COMPLETE = 6
        private const val KIND_CIRCULAR_REPEAT = 7
        private const val KIND_THEME_REPEAT = 8
    }
}
