/*
 * One reducer class whose caseIndex picks an unrelated transformation, so the expected input type
 * depends on the index: UiState copies, integer negation, semantics test tags, ColoringState
 * construction, navigation argument setup and Compose transitions. Any index outside 0 to 28
 * returns ExitTransition.None.
 */
package app.colorgame

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import pelnoRia.ColoringState
import app.paint.ui.NoOpDisposableEffectResult
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import ui.events.InteractionState
import ui.events.LoadState
import ui.events.UiState

class UiStateReducer(
    private val caseIndex: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?) = when (caseIndex) {

        0 -> (input as UiState).copy(interactionState = InteractionState.ColorFilling)
        1 -> (input as UiState).copy(loadState = LoadState.ErrorRetry)
        2 -> (input as UiState).copy(loadState = LoadState.Loading)
        3, 6 -> (input as UiState).copy(interactionState = InteractionState.None)
        4 -> (input as UiState).copy(interactionState = InteractionState.FirstSelectColor)
        5 -> (input as UiState).copy(interactionState = InteractionState.NotSelectColor)

        7 -> (input as UiState).copy(loadState = LoadState.RenderSuccess)

        8, 9, 10, 11 ->
            (input as UiState).copy(loadState = LoadState.ErrorRetry)

        12 -> (input as UiState).copy(
            loadState = LoadState.ColorFinished,
            hintClosed = false
        )

        // Returns the negated integer, e.g. 5 becomes -5.
        13, 14, 16, 17, 18, 19, 20, 21 ->
            -(input as Int)

        15 -> input as Int

        22 -> NoOpDisposableEffectResult()
        // Sets the tag and yields Unit.
        23 -> (input as SemanticsPropertyReceiver).run { testTag = "page_exit_button" }

        24 -> (input as SemanticsPropertyReceiver).run { testTag = "topbar_title" }

        25 -> {
            // Missing or mistyped entries become null, and the third falls back to false, e.g. a
            // one-item list gives a null source and false.
            val args = input as List<*>
            ColoringState(
                args.getOrNull(0) as? ColorDetail,
                args.getOrNull(1) as? ColorSourceData,
                args.getOrNull(2) as? Boolean ?: false
            )
        }

        // Makes the argument an optional string.
        26, 27 -> (input as NavArgumentBuilder).run {
            type = NavType.StringType
            nullable = true
        }

        28 -> EnterTransition.None

        else -> ExitTransition.None
    }
}
