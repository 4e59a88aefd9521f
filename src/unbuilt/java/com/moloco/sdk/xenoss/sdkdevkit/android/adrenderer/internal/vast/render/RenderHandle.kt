/*
 * Pairs a rendered resource with an optional disposable, so callers can tear it down through
 * LayoutCompose; destroy() forwards to that disposable and does nothing when it is null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import com.google.firebase.messaging.IlLL1ILilL_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.LayoutCompose

internal class RenderHandle<T : ScaleAnimationBase>(
    val resource: T,
    val disposable: IlLL1ILilL_2?
) : LayoutCompose {
    override fun destroy() {
        disposable?.destroy()
    }
}
