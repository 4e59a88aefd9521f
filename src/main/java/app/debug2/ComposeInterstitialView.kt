package app.debug2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Interstitial part of the debug status overlay (StatusPanel). Its body was not recovered, so it
 * draws nothing.
 */
object ComposeInterstitialView {
    @JvmStatic
    @Composable
    fun InterstitialView(modifier: Modifier) {
    }
}
