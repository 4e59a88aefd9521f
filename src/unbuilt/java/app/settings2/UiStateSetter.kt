package app.settings2

import app.state.AppLaunchState

// Applies one settings change to the UI state; the index tells which kind of change the source is.
internal class UiStateSetter(
    private val source: AppLaunchState,
    private val index: Int,
) : Function1<SettingsState, SettingsState> {

    /**
     * Every index other than 0 to 3, including negatives, falls through to the shadow type branch.
     * A source whose class does not match its index throws ClassCastException.
     */
    override fun invoke(state: SettingsState): SettingsState = when (index) {
        0 -> state.copy(fillAnimation = (source as IndexedButtonRecompose).value)
        1 -> state.copy(autoSelect = (source as ContentLambda).value)
        2 -> state.copy(vibration = (source as ConstraintSetDsl).value)
        3 -> state.copy(sound = (source as BottomButtonLambda).value)
        else -> state.copy(shadowType = (source as ShadowTypeChange).type)
    }
}
