package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.paint.ui.IndexedButtonDefault

/**
 * The gift dialog's reward button (`app/tips/GiftButtonContent.kt`): the title's pill button, as the
 * remove-watermark dialog's rewarded button is; taps count only while [isReward] (its appearance ended).
 * Written from its caller.
 */
@Composable
fun RewardButton(title: Int, onClick: () -> Unit, modifier: Modifier, isReward: Boolean) {
    IndexedButtonDefault(title, onClick, modifier, 500L, enabled = isReward)
}
