package app.settings2

import app.launch.AppLaunchState

/** Intents handled by WinterSettingsViewModel.handleIntent. */
object QueryBillingIntent : AppLaunchState()

/** Fill animation switched. */
data class IndexedButtonRecompose(val enabled: Boolean) : AppLaunchState()

/** Sound switched. */
data class ContentLambda(val enabled: Boolean) : AppLaunchState()

/** Vibration switched. */
data class ConstraintSetDsl(val enabled: Boolean) : AppLaunchState()

/** Auto-select colour switched. */
data class BottomButtonLambda(val enabled: Boolean) : AppLaunchState()

/** Switch callback of the settings rows; code 1 auto-select, 2 vibration, 3 sound, 4 fill animation. */
class SettingsClickHandler(private val viewModel: WinterSettingsViewModel, private val code: Int) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.handleIntent(
            when (code) {
                1 -> BottomButtonLambda(enabled)
                2 -> ConstraintSetDsl(enabled)
                3 -> ContentLambda(enabled)
                else -> IndexedButtonRecompose(enabled)
            }
        )
    }
}
