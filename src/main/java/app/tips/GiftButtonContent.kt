/*
 * Composable body for an AnimatedVisibility block that draws the gift reward button at
 * dimension-resource size with a test tag, enabling its reward state from the transition's settled
 * state.
 */
package app.tips

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import com.melnelia.mandalacolor.R
import components.RewardButton
import app.dialog.ClickLambda as ClickAction

// 按钮内容
class GiftButtonContent(
    private val onClick: () -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        val title = R.string.dialog_gift_reward
        // currentState is still PreEnter during the enter animation, so isReward turns true only
        // after entering finishes; it stays Visible while exiting.
        val isVisible = scope.transition.currentState == EnterExitState.Visible
        val modifier = Modifier
            .semantics(properties = remember { SemanticsTags.treasureBoxRewardTag })
            .size(
                dimensionResource(R.dimen.gift_dialog_button_width),
                dimensionResource(R.dimen.gift_dialog_button_height)
            )
        RewardButton(
            title,
            remember(onClick) { ClickAction(0, onClick) },
            modifier,
            isReward = isVisible
        )
    }
}
