/*
 * Chooses what to draw for the current ad screen inside a Compose slot. A VAST screen is drawn by
 * VastScreens.render with its content, a web screen by an AndroidView built from a WebViewFactory,
 * and blank or hidden screens draw nothing. The holder, MRAID controller, id, sink and settings
 * are captured once and handed to each new factory.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.viewinterop.AndroidView_androidKt

import com.moloco.sdk.internal.publisher.nativead.NativeAdContext
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererSettings
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdScreen
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.BlankAdScreen
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.HiddenAdScreen
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdScreen
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.WebAdScreen
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastScreens

import flows.StateSink

import kotlin.jvm.internal.Lambda

import slots.ItemContent

class AdContentRenderer(
    val index: AdWebViewHolder,
    val mraidAd: MraidController,
    val nativeAdId: Int,
    val adView: StateSink,
    val adSettings: RendererSettings,
    val nativeAd: NativeAdContext
) : Lambda<Unit>(3), ItemContent {
    // Renders the content that belongs to the given ad screen; other screens render nothing.
    override fun invoke(state: Any?, composerArg: Any?, changed: Any?): Any {
        // The casts throw if the slot passes a state that is not an AdScreen, or a composer that
        // is null or not a Composer.
        val ad = state as AdScreen?
        val composer = composerArg as Composer
        // With no else branch, a null screen or any unlisted AdScreen subtype draws nothing, the
        // same as the blank and hidden cases.
        when (ad) {
            is BlankAdScreen -> {
            }

            is HiddenAdScreen -> {
            }

            is VastAdScreen -> {
                VastScreens.render(
                    ad.content,
                    null,
                    null,
                    SizeKt.IIILLlIi1IilI,
                    composer,
                    3504
                )
            }

            is WebAdScreen -> {
                // A new WebViewFactory is built on every invocation from the same captured values.
                AndroidView_androidKt.AndroidView(
                    WebViewFactory(index, mraidAd, nativeAdId, adView, adSettings, nativeAd),
                    null,
                    null,
                    composer,
                    0,
                    6
                )
            }
        }
        return Unit
    }
}
