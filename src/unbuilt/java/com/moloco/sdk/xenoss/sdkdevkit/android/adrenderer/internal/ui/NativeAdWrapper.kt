/*
 * Renders a native ad inside AdBaseView and sends its lifecycle events to the ad controller, used
 * as an AdWrapper. A remembered NativeRender tracks whether the ad has rendered. The dismiss,
 * complete and click callbacks are remembered so they stay the same across recompositions. An
 * open-in-new floating button sends clicks to the native ad. Its layout, built from the ad's main
 * content and that button, becomes the view's content.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.moloco.sdk.SdkDrawables
import com.moloco.sdk.internal.publisher.NativeAdListener
import com.moloco.sdk.internal.publisher.nativead.NativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.AdWrapper
import controller.AdController
import state.VastState

/**
 * Composable that renders a NativeAd and manages its lifecycle.
 */
@Composable
internal fun NativeAdWrapper(
    adController: AdController,
    nativeAd: NativeAd,
    listener: NativeAdListener,
    state: VastState,
    showControls: Boolean
) {
    // The controller must also implement AdWrapper, or this cast throws ClassCastException.
    val adWrapper = adController as AdWrapper
    // Remembered with its arguments as keys, so the renderer is rebuilt when any of them
    // change.
    val nativeRenderer = remember(nativeAd, adWrapper, adController, listener, state) {
        NativeRender(
            nativeAd = nativeAd,
            adWrapper = adWrapper,
            adController = adController,
            listener = listener,
            state = state
        )
    }

    val onDismiss = remember(adController, nativeRenderer) {
        {
            // The dismiss event depends on whether the renderer has drawn the ad by the time of
            // dismissal.
            if (nativeRenderer.isRendered()) {
                adWrapper.handleDismissEvent()
            } else {
                adWrapper.handleNonRenderedDismissEvent()
            }
        }
    }
    val onComplete = remember(adController) {
        {
            adWrapper.handleOnCompleteEvent()
        }
    }
    val onClick = remember(adController) {
        { _: String -> }
    }

    // Clicking the floating button hands onDismiss to the native ad, and the ad decides whether to
    // dismiss after handling the click.
    val clickAction = remember(nativeAd, onDismiss) {
        AdFloatingButton(
            iconRes = SdkDrawables.open_in_new_24,
            contentDescription = "OPEN_CTA",
            onClick = { _ ->
                nativeAd.handleClick(onDismiss)
            }
        )
    }

    val components = promotedImageWithMainContentAndButtons(
        mainContentComposable = nativeAd.NativeAd,
        clickAction = clickAction
    )

    // AdBaseView gets the renderer, not the controller, so it can check the render state.
    AdBaseView(
        adWrapper = nativeRenderer,
        enabled = false,
        onDismiss = onDismiss,
        onComplete = onComplete,
        onClick = onClick,
        state = state,
        showControls = showControls,
        content = remember(components,state) {
            {
                // The layout call may return null, and in that case this draws nothing.
                components(0, state, true, clickAction)?.invoke()
            }
        }
    )
}
