/*
 * Shows the debug overlay only while DebugLog.logEnabled is on. It stacks the counter panel and
 * the interstitial view in one full-size box, with the interstitial view drawn on top.
 */
package app.debug2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.debug.DebugLog

@Composable
fun showStatusPanel(modifier: Modifier = Modifier) {
    val visible by DebugLog.logEnabled.collectAsStateWithLifecycle()
    if (!visible) return

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // showCounterPanel still checks its own four switches, so this box may show only the
        // interstitial view.
        showCounterPanel()
        ComposeInterstitialView.InterstitialView(Modifier)
    }

}
