package app.compose.actions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** A rating star's tap (RatingDialogContent): StateLaunchAction for the star at [index] (0 to 4). */
internal fun starClicked(
    scope: CoroutineScope,
    starCount: MutableIntState,
    onRated: (Int) -> Unit,
    visibleState: MutableState<Boolean>,
    index: Int,
) {
    StateLaunchAction(scope, starCount, onRated, visibleState, index).invoke()
}
