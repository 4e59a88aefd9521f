package app.settings2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.cache3.DrawableResources
import app.cache3.StringResources
import app.settings.highlight.SettingsItemComposables
import app.ui.AnimatedContent

/**
 * Reads uiState on every recomposition, so each item reflects the latest value; pendingState is
 * only passed through to the highlighted-areas click action.
 */
internal class SettingsScreenContent(
    private val viewModel: WinterSettingsViewModel,
    private val uiState: MutableState<SettingsState>,
    private val pendingState: MutableState<*>,
) : AnimatedContent {

    @Composable
    override fun ColumnScope.invoke() {
        // remember has no key, so this click action keeps the pendingState captured on first
        // composition for as long as this item stays in the composition.
        SettingsItemComposables.TypedItem(
            iconRes = DrawableResources.icon_highlighted_areas,
            labelRes = StringResources.settings_highlighted_areas,
            type = uiState.value.shadowType,
            modifier = null,
            onClick = remember { SettingsActionFunction(pendingState, 1) }
        )

        // Keyed on viewModel, so a new handler is built only when the view model instance changes.
        // Codes 1 to 4 here select auto-select, vibration, sound and fill animation in that order.
        SettingsItemComposables.SwitchItem(
            iconRes = DrawableResources.icon_auto_select_color,
            labelRes = StringResources.settings_auto_select_color,
            isChecked = uiState.value.autoSelect,
            modifier = null,
            onCheckedChange = remember(viewModel) { SettingsClickHandler(viewModel, 1) }
        )

        SettingsItemComposables.SwitchItem(
            iconRes = DrawableResources.icon_vibration,
            labelRes = StringResources.settings_vibration,
            isChecked = uiState.value.vibration,
            modifier = null,
            onCheckedChange = remember(viewModel) { SettingsClickHandler(viewModel, 2) }
        )

        SettingsItemComposables.SwitchItem(
            iconRes = DrawableResources.icon_sound,
            labelRes = StringResources.settings_sound,
            isChecked = uiState.value.sound,
            modifier = null,
            onCheckedChange = remember(viewModel) { SettingsClickHandler(viewModel, 3) }
        )

        SettingsItemComposables.SwitchItem(
            iconRes = DrawableResources.icon_fill_animation,
            labelRes = StringResources.settings_fill_animation,
            isChecked = uiState.value.fillAnimation,
            modifier = null,
            onCheckedChange = remember(viewModel) { SettingsClickHandler(viewModel, 4) }
        )
    }
}
