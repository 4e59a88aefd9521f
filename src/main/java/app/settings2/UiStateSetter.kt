package app.settings2

import app.launch.AppLaunchState
import app.viewmodel.UiState

// Applies one settings change to the UI state; the index tells which kind of change the source is.
internal class UiStateSetter(
    private val source: AppLaunchState,
    private val index: Int,
) : Function1<UiState, UiState> {

    /**
     * Every index other than 0 to 3, including negatives, falls through to the shadow type branch.
     * A source whose class does not match its index throws ClassCastException.
     */
    override fun invoke(uiState: UiState): UiState = (uiState as SettingsState).let { state -> when (index) {
        0 -> state.copy(flashEnabled = (source as IndexedButtonRecompose).enabled)
        1 -> state.copy(soundEnabled = (source as ContentLambda).enabled)
        2 -> state.copy(vibrationEnabled = (source as ConstraintSetDsl).enabled)
        3 -> state.copy(darkTypeEnabled = (source as BottomButtonLambda).enabled)
        else -> state.copy(shadowType = (source as ShadowTypeChange).type)
    }
}
}
