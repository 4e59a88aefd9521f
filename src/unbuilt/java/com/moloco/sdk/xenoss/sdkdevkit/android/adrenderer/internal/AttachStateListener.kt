/*
 * Forwards a View's attach and detach events to a target whose kind is chosen by type: 0 passes
 * true or false to a boolean callback, 1 manages a text view's pre-draw listener, and any other
 * value adds or removes a global layout listener.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.view.View
import callback.BooleanCallback
import layout.GlobalLayoutState
import fab.animation.PreDrawListener
import text.TextViewState

/** Binds attach/detach callbacks on a View to a shared target; [type] selects which kind of target it is. */
class AttachStateListener(
    val target: Any,
    val type: Int,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        when (type) {
            // A target that does not match type throws ClassCastException here.
            0 -> (target as BooleanCallback).onStateChanged(true)
            1 -> with(target as TextViewState) {
                // Register the pre-draw listener only once
                if (preDrawListener == null) {
                    PreDrawListener(this, 1).also {
                        textView.viewTreeObserver.addOnPreDrawListener(it)
                        // Storing the listener is what makes the null check skip later reattaches.
                        preDrawListener = it
                    }
                }
            }
            else -> with(target as GlobalLayoutState) {
                view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (type) {
            0 -> (target as BooleanCallback).onStateChanged(false)
            1 -> (target as TextViewState).release()
            else -> with(target as GlobalLayoutState) {
                // The listener is removed before release().
                view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                release()
            }
        }
    }
}
