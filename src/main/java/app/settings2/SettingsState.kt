package app.settings2

import app.color.model.ShadowType
import app.viewmodel.UiState

/** State of the settings page; flashEnabled is the fill animation, darkTypeEnabled auto-select colour. */
data class SettingsState(
    val soundEnabled: Boolean,
    val vibrationEnabled: Boolean,
    val showWelcomePop: Boolean,
    val flashEnabled: Boolean,
    val darkTypeEnabled: Boolean,
    val shadowType: ShadowType,
    val appVersion: String,
) : UiState
