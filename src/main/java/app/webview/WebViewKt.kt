/*
 * Hosts a single WebView inside Compose and loads a given URL into it, drawing a pulse loader in
 * its place while isLoading is true. The view and the isLoading flag are remembered across
 * recompositions. The flag is handed to both client implementations, the only code here that can
 * change it. The page is loaded again whenever url changes, and the view is stopped, paused and
 * destroyed when the composable leaves the composition.
 */
package app.webview

import android.view.ViewGroup
import android.webkit.WebView

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.viewinterop.AndroidView

import app.cache3.AppResources
import app.loading.PulseLoader
import app.theme.AppColors
import androidx.compose.ui.graphics.Color

@Composable
fun showWebPage(url: String) {
    val context = LocalContext.current
    // Starts true, so the loader is drawn first.
    val isLoading = remember { mutableStateOf(true) }

    // remember keeps one WebView for this composition, so recomposing does not build a new view
    // and lose the loaded page.
    val webView = remember {
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.loadsImagesAutomatically = true
            // Lets page audio and video start without a user tap.
            settings.mediaPlaybackRequiresUserGesture = false
            webChromeClient = WebChromeClientImpl(isLoading)
            webViewClient = WebViewClientImpl(isLoading)
        }
    }

    // Keyed on Unit, so the cleanup is registered once and runs only when the composable leaves.
    // The view is stopped and paused before destroy, and it must not be used after that.
    DisposableEffect(Unit) {
        onDispose {
            webView.stopLoading()
            webView.onPause()
            webView.destroy()
        }
    }

    // Keyed on url, so a new url loads into the same WebView, while recomposing with the same url
    // does not reload it.
    LaunchedEffect(url) {
        webView.loadUrl(url)
    }

    Box( modifier = Modifier.fillMaxSize()) {
        if (isLoading.value) {
            val pulseSize = dimensionResource(id = AppResources.default_loading_size)
            PulseLoader.renderPulse(
                modifier = Modifier.align(Alignment.Center),
                size = DpSize( pulseSize, pulseSize), color = Color(AppColors.colorSunset.toULong())
                )
        } else {
            // Composed only after loading ends. The factory returns the remembered view rather
            // than building another.
            AndroidView(
                factory = { webView },
                modifier = Modifier.fillMaxSize().clipToBounds(),
            )
        }
    }
}
