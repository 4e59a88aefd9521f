/*
 * Holds every argument of a WebViewComposables.renderWebView call so that Compose can run it again
 * by invoking the object with a new Composer. The arguments cover the WebView, its state and
 * callbacks, the modifier, duration, slot, options, alpha and enabled flag.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewOptions

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import slots.ContentSlot

class WebViewHost(
    val webView: WebView,
    val index: Int,
    val state: MutableState<Any?>,
    val onUpdate: Function1<Any?, Unit>,
    val onDispose: Function0<Unit>,
    val modifier: Modifier,
    val durationMillis: Long,
    val adSpec: ContentSlot,
    val options: AdViewOptions,
    val alpha: Float,
    val enabled: Boolean,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // Invokes the web view composable again with the captured arguments.
    override fun invoke(composer: Composer, changed: Int) {
        // Only the captured flags are passed on, with the lowest bit forced on, so a captured 4
        // becomes 5.
        WebViewComposables.renderWebView(
            webView,
            index,
            state,
            onUpdate,
            onDispose,
            modifier,
            durationMillis,
            adSpec,
            options,
            alpha,
            enabled,
            composer,
            this.changed or 1
        )
    }
}
