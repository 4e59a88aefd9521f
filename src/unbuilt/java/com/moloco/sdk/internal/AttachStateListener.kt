/*
 * Runs a one-shot action when a view attaches to a window, in one of two modes picked by the
 * public constructor. Mode 0 passes a FrameLayout to a ContainerAttachHandler. Mode 1 passes a
 * Div2Host's view-tree lifecycle owner to a LifecycleOwnerCallback. The casts in
 * onViewAttachedToWindow depend on each constructor pairing its mode with the matching callback
 * and target types.
 */
package com.moloco.sdk.internal

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import lifecycleview.Div2Host
import lifecycleview.LifecycleOwnerCallback

class AttachStateListener private constructor(
    private val mode: Int,
    private val source: ViewGroup,
    private val callback: Any,
    private val target: ViewGroup
) : View.OnAttachStateChangeListener {

    constructor(
        source: FrameLayout,
        handler: ContainerAttachHandler,
        target: FrameLayout
    ) : this(0, source, handler, target)

    constructor(
        source: Div2Host,
        target: Div2Host,
        callback: LifecycleOwnerCallback
    ) : this(1, source, callback, target)

    override fun onViewAttachedToWindow(view: View) {
        when (this.mode) {
            0 -> {
                // Unregistering first means the action runs at most once for each registration.
                this.source.removeOnAttachStateChangeListener(this)

                ContainerAttachHandler.onAttached(
                    this.callback as ContainerAttachHandler,
                    this.target as FrameLayout
                )
            }
            else -> {
                this.source.removeOnAttachStateChangeListener(this)
                val host = this.target as Div2Host
                // Hand over the lifecycle owner only once the view tree provides one
                val owner = ViewTreeLifecycleOwner.get(host)
                // If no owner exists yet, the callback is skipped, and because the listener is
                // already removed it never retries.
                if (owner != null) {
                    (this.callback as LifecycleOwnerCallback).onOwnerAvailable(owner, host)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
