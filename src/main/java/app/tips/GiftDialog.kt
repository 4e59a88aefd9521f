package app.tips

import ads.interstitial.AdManagers
import ads.interstitial.RewardAdManager
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.config.RemoteConfigManager
import app.paint.ui.Dialog
import app.paint.ui.DialogAlignment
import app.paint.ui.WindowProperties
import privacy.consent.AppContextHolder
import ui.events.UiState

// Written: the first commit's host of the gift dialog stands nowhere, nor what decides when it shows.

/**
 * The colouring page's gift dialog, hosted as ExitDialog hosts the exit dialog: it opens when a fill
 * takes the progress from below the gift rate to it or past it while the gift conditions hold
 * (UiState.canUseHint, the treasure box on the progress bar). Its content is GiftDialogContent2 in
 * the library's ConstraintLayout (as PageProgressBar hosts ProgressBarContent): the reward button asks
 * for the gift's rewarded ad, Cancel closes it.
 */
@Composable
fun GiftDialog(showDialog: MutableState<Boolean>, uiState: State<UiState>) {
    val progress = uiState.value.completionPercent
    val lastProgress = remember { mutableIntStateOf(progress) }
    LaunchedEffect(progress) {
        val rate = RemoteConfigManager.giftShowRate
        if (lastProgress.intValue < rate && progress >= rate && uiState.value.canUseHint) {
            showDialog.value = true
        }
        lastProgress.intValue = progress
    }
    if (showDialog.value) {
        // Remembered inside the branch, so each showing animates in anew.
        val visible = remember { mutableStateOf(false) }
        val cancelVisible = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { visible.value = true }
        Dialog(
            buttonClick = WindowProperties(DialogAlignment.CenterFade),
            show = true,
            onDismiss = remember(showDialog) { { showDialog.value = false } },
            content = {
                val tracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
                // Both buttons close it as the exit dialog's close icon does (the flag off)
                val onReward = remember(showDialog) { { showDialog.value = false; requestGiftAd() } }
                val onCancel = remember(showDialog) { { showDialog.value = false } }
                ConstraintLayout(Modifier.fillMaxSize()) {
                    GiftDialogContent2(tracker, this, {}, visible, cancelVisible, onReward, onCancel)(currentComposer, 0)
                }
            }
        )
    }
}

/**
 * Asks for the gift's rewarded ad ("ngift"), as the page asks for the hint's (PaintEventCollector,
 * ZoomHintEvent); its reward reaches HintEventListener, which grants the gift's hint.
 */
private fun requestGiftAd() {
    if (AdManagers.reward == null) {
        val activity = AppContextHolder.activity?.takeUnless { it.isFinishing || it.isDestroyed }
        activity?.lifecycle?.let { lifecycle ->
            AdManagers.reward = RewardAdManager().apply { bindLifecycle(lifecycle) }
        }
    }
    AdManagers.reward?.tryShowAd("ngift")
}
