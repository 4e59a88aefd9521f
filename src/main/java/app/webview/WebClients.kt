/*
 * Two WebView callbacks that clear one shared loading flag. The chrome client clears it once
 * progress reaches 100, and the page client clears it when a page finishes, so whichever fires
 * first ends the loading state.
 */
package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

// Both clients share isLoading with showWebPage: the loader stays until the page has loaded.
class WebChromeClientImpl(private val isLoading: MutableState<Boolean>) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress can reach 100 before or after onPageFinished, and setting false twice changes
        // nothing.
        if (newProgress >= 100) isLoading.value = false
    }
}

class WebViewClientImpl(private val isLoading: MutableState<Boolean>) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        isLoading.value = false
    }
}
