/*
 * Provides the content of an animated-visibility block as a function of AnimatedVisibilityScope,
 * Composer and Int, and draws the toolbar for the current UiState. Each call reads the toolbar
 * mode. For each of four callbacks, it then takes the value held by the composer and builds and
 * stores a new one if that value is the Composer.Companion.i1lLLiILI sentinel or a dependency
 * changed. All four callbacks, along with gameConfig, go to ToolbarKt.Toolbar.
 */
package app.colorgame

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.melnelia.color.view.ColorView
import coroutine.TaskScope
import function.TriFunction
import app.paint.ui.TimedAction
import app.tips.ToolbarKt
import ui.events.UiState

class AnimatedColorContent(val colorStateHolder: MutableState<UiState>,
                           val gameConfig: TimedAction,
                           val pictureCallback: ColorSource,
                           val colorScope: TaskScope,
                           val colorView: ColorView,
                           val visibleState: MutableState<Boolean>,
	val offsetState: State<Float>,
	val alphaState: State<Float>,
	val selectedState: MutableState<Boolean>,
                           val flipState: MutableState<Boolean>) : TriFunction<AnimatedVisibilityScope, Composer, Int, Unit> {
    override operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Read on every call, so the toolbar follows the latest UiState.
        val actions = colorStateHolder.value.toolbarMode
        val empty = Composer.Companion.i1lLLiILI

        // 各回调通过 composer 的记忆槽缓存，依赖变化时重新创建
        composer.IILiiIiLIi1i(-1767842299)
        // This callback has no dependency check, so it is built only when the composer holds
        // nothing yet.
        var visibleCallback: Any? = composer.iILlIl1IilI1i()
        if (visibleCallback === empty) {
            visibleCallback = { visible: Boolean ->
                visibleState.value = visible
            }
            composer.II1LlI1i(visibleCallback)
        }
        composer.Ill1L1lILi1()

        composer.IILiiIiLIi1i(-1767839988)
        // The Boolean or is not short-circuiting, so the composer is asked about all three inputs
        // on every call.
        val clickChanged = composer.iL1IlIiI(pictureCallback) or composer.iL1IlIiI(colorScope) or composer.iL1IlIiI(colorView)
        var clickLambda: Any? = composer.iILlIl1IilI1i()
        if (clickChanged || clickLambda === empty) {
            clickLambda = ButtonClickLambda(
                pictureCallback, colorScope, colorView,
                offsetState, alphaState, selectedState, flipState, 2
            )
            composer.II1LlI1i(clickLambda)
        }
        composer.Ill1L1lILi1()

        composer.IILiiIiLIi1i(-1767826565)
        // Both hint callbacks depend only on pictureCallback and differ only in the second
        // argument to IndexedButtonRecompose.
        val bubbleChanged = composer.iL1IlIiI(pictureCallback)
        var hintBubbleClick: Any? = composer.iILlIl1IilI1i()
        if (bubbleChanged || hintBubbleClick === empty) {
            hintBubbleClick = IndexedButtonRecompose(pictureCallback, 8)
            composer.II1LlI1i(hintBubbleClick)
        }
        composer.Ill1L1lILi1()

        composer.IILiiIiLIi1i(-1767814936)
        val videoChanged = composer.iL1IlIiI(pictureCallback)
        var hintVideoClick: Any? = composer.iILlIl1IilI1i()
        if (videoChanged || hintVideoClick === empty) {
            hintVideoClick = IndexedButtonRecompose(pictureCallback, 9)
            composer.II1LlI1i(hintVideoClick)
        }
        composer.Ill1L1lILi1()

        @Suppress("UNCHECKED_CAST")
        ToolbarKt.Toolbar(
            actions, gameConfig,
            visibleCallback as (Boolean) -> Unit,
            clickLambda as () -> Unit,
            hintBubbleClick as () -> Unit,
            hintVideoClick as () -> Unit,
            null, composer, 384
        )
    }
}
