/*
 * Holds every argument of a WebViewComposables.renderActivityAd call so that Compose can run it
 * again. Invoking the object with a Composer repeats the call with the same activity, controllers,
 * settings, slot and content.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

import com.moloco.sdk.internal.publisher.nativead.NativeAdContext
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererSettings
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import slots.ContentSlot

class ActivityAdComposable(
    val activity: Activity,
    val adSpec: AdController,
    val mraidAd: MraidController,
    val index: Int,
    val adSettings: NativeAdContext,
    val state: AdWebViewHolder,
    val nativeAd: RendererSettings,
    val onEvent: ContentSlot,
    val content: ComposableLambdaImpl,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // Invokes the activity ad composable again with the captured arguments.
    override fun invoke(composer: Composer, changed: Int) {
        // The flags given to invoke are not passed on. The captured flags get their lowest bit set
        // instead, so a captured 6 becomes 7 and a captured 7 stays 7.
        WebViewComposables.renderActivityAd(
            activity,
            adSpec,
            mraidAd,
            index,
            adSettings,
            state,
            nativeAd,
            onEvent,
            content,
            composer,
            this.changed or 1
        )
    }
}
