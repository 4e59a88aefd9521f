/*
 * Implements one single-argument function whose behavior is chosen by kind, casting the untyped
 * argument to the type that branch expects and returning either Unit or a new value. Kind 0
 * registers the navigation destinations on a NavGraphBuilder. Kinds 1–3 and 20–28 return copies of
 * MainUiState or CompleteUiState with a new stage or button state, as does any unlisted kind. Kind
 * 5 fills a SettingsState from stored settings. The remaining kinds set a semantics test tag,
 * negate an Int or wrap a PageEvent in LoadingState. An argument of the wrong type for its kind
 * fails at the cast.
 */
package pelnoRia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.navigation.NavGraphBuilder
import app.lifecycle.AppConfig
import androidx.navigation.compose.composable
import ui.compose.LoadingState
import ui.compose.PageEvent
import app.colordetail3.PaletteManagerHolder
import app.colorgame.ColorGameStats
import selnoVio.ButtonState
import selnoVio.CompleteUiState
import selnoVio.GameState
import app.settings2.SettingsState
import app.settings2.SettingsStore
import app.splash.state.LoadStage
import app.splash.state.MainUiState

/**
 * 按 kind 分发的单参 lambda：导航图注册、各页面 UI 状态更新与语义 testTag。
 */
class UiStateLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Only BROWSER also passes its declared arguments, so it is the only destination here that
        // receives navigation arguments.
        0 -> {
            (p1 as NavGraphBuilder).apply {
                // Every route is a composable destination; the contents are ScreenLambda's fields
                // in the same order.
                composable(GridRepository.HOME.route, content = ScreenLambda.noAnimScreen)
                composable(ConstraintSetDsl.COLORING.route, content = ScreenLambda.detailScreen)
                composable(LayoutCompose.COMPLETED.route, content = ScreenLambda.flaggedDetailScreen)
                composable(DetailScreen.SETTING.route, content = ScreenLambda.navHostScreen)
                composable(ObserverHandle.OBSERVER.route, content = ScreenLambda.aboutScreen)
                composable(
                    ContentLambda.BROWSER.route,
                    ContentLambda.BROWSER.arguments,
                    content = ScreenLambda.webPageScreen
                )
                composable(MetricEvent.DEBUG.route, content = ScreenLambda.sideScreen)
                composable(DebugAdsRoute.DEBUG_ADS.route, content = ScreenLambda.defaultScreen)
            }
            // Registration only mutates the builder, so this kind returns Unit.
            Unit
        }
        // Kinds 1 to 3 move MainUiState through the splash stages; copy changes only state and
        // keeps every other field.
        1 -> (p1 as MainUiState).copy(state = LoadStage.SplashStart)
        2 -> (p1 as MainUiState).copy(state = LoadStage.SplashFinished)
        3 -> (p1 as MainUiState).copy(state = LoadStage.LoadFinished)
        4 -> {
            (p1 as SemanticsPropertyReceiver).testTag = "privacy_policy_button"
            Unit
        }
        5 -> {
            val state = p1 as SettingsState
            // 声音与震动开关首次读取时从偏好设置加载并缓存
            if (SettingsStore.soundEnabled == null) {
                // true is the fallback passed to getBoolean for a key that has no stored value.
                SettingsStore.soundEnabled = SettingsStore.preferences().getBoolean("winter_sound_enable", true)
            }
            // Comparing with true turns the nullable cache into a plain Boolean, so null reads as
            // false.
            val soundEnabled = SettingsStore.soundEnabled == true
            if (SettingsStore.vibrationEnabled == null) {
                SettingsStore.vibrationEnabled = SettingsStore.preferences().getBoolean("winter_vibration_enable", true)
            }
            val vibrationEnabled = SettingsStore.vibrationEnabled == true
            // The flash and dark-type results are compared with true the same way, so anything but
            // true gives false.
            val flashEnabled = SettingsStore.isFlashEnabled() == true
            val darkTypeEnabled = SettingsStore.isDarkTypeEnabled() == true
            val shadowType = SettingsStore.getColorShadowType()
            // appInfo() is called only for its effect, and its result is dropped; appVersion comes
            // from the fixed string below.
            AppConfig.appInfo()
            // This kind always sets showWelcomePop to true, whatever the stored settings hold.
            state.copy(
                soundEnabled = soundEnabled,
                vibrationEnabled = vibrationEnabled,
                showWelcomePop = true,
                flashEnabled = flashEnabled,
                darkTypeEnabled = darkTypeEnabled,
                shadowType = shadowType,
                appVersion = "2.0.6",
            )
        }
        6 -> {
            (p1 as SemanticsPropertyReceiver).testTag = "versions"
            Unit
        }
        7 -> {
            (p1 as SemanticsPropertyReceiver).testTag = "store_button"
            Unit
        }
        8 -> {
            (p1 as SemanticsPropertyReceiver).testTag = "coloring_page_exit_dialog_title"
            Unit
        }
        9 -> {
            (p1 as SemanticsPropertyReceiver).testTag = "coloring_page_dialog_exit_button"
            Unit
        }
        10 -> {
            (p1 as SemanticsPropertyReceiver).testTag = "level_loading"
            Unit
        }
        // Kinds 11 and 12 both return the negated Int, e.g. 5 becomes -5; Int.MIN_VALUE negates to
        // itself by overflow.
        11 -> -(p1 as Int)
        12 -> -(p1 as Int)
        13 -> {
            (p1 as SemanticsPropertyReceiver).testTag = "double_tool_reward_button"
            Unit
        }
        14 -> {
            (p1 as SemanticsPropertyReceiver).testTag = "page_exit_button"
            Unit
        }
        15 -> {
            (p1 as SemanticsPropertyReceiver).testTag = "store_button"
            Unit
        }
        16 -> {
            (p1 as SemanticsPropertyReceiver).testTag = "prop_button"
            Unit
        }
        17 -> {
            (p1 as SemanticsPropertyReceiver).testTag = "treasure_box_title"
            Unit
        }
        18 -> {
            (p1 as SemanticsPropertyReceiver).testTag = "prop_amount"
            Unit
        }
        // Kind 19 builds a new LoadingState from the event instead of copying an existing state.
        19 -> LoadingState(p1 as PageEvent)
        // Kinds 20 to 23 and 25 to 28 change only the named fields of CompleteUiState and leave
        // the rest as they were.
        20 -> (p1 as CompleteUiState).copy(waterMark = false)
        21 -> (p1 as CompleteUiState).copy(state = GameState.ReleaseRenderView, buttonState = ButtonState.Stop)
        22 -> (p1 as CompleteUiState).copy(buttonState = ButtonState.Download)
        23 -> (p1 as CompleteUiState).copy(state = GameState.Error)
        // completedNum is read from ColorGameStats at the moment this branch runs.
        24 -> {
            // piecesNum comes from the same empty session, so it matches the
            // paletteManager set beside it.
            val session = PaletteManagerHolder.EMPTY_CONTEXT
            (p1 as CompleteUiState).copy(
                state = GameState.LoadSuccess,
                colorData = session,
                piecesNum = session.itemsByColor.size,
                completedNum = ColorGameStats.colorGameFinishedCount
            )
        }
        25 -> (p1 as CompleteUiState).copy(state = GameState.Error)
        26 -> (p1 as CompleteUiState).copy(state = GameState.Loading)
        27 -> (p1 as CompleteUiState).copy(state = GameState.Error)
        28 -> {
            val s = p1 as CompleteUiState
            // Kind 28 gives the same Error copy as 23, 25 and 27. Any kind not listed, including
            // negative ones, reaches the default branch and gets RenderSuccess.
            s.copy(state = GameState.Error)
        }
        else -> (p1 as CompleteUiState).copy(state = GameState.RenderSuccess)
    }
}
