/*
 * Shows one typed row and four switch rows in the caller's column, reading each displayed value
 * from SettingsState. The typed row's click handler is SettingsActionFunction bound to
 * pendingState. Each switch gets a SettingsClickHandler bound to the view model and its own index
 * from 1 to 4.
 */
package app.settings2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.cache3.DrawableResources
import app.cache3.StringResources
import app.settings.highlight.BannerWrapper as SettingsItemComposables

@Composable
internal fun ColumnScope.SettingsScreenContent(
    viewModel: WinterSettingsViewModel,
    uiState: SettingsState,
    pendingState: MutableState<*>,
) {
    run {
        // The handler is remembered with no keys, so it keeps the pendingState from the first
        // composition, and a different MutableState passed later never reaches it.
        SettingsItemComposables.TypedItem(
            iconRes = DrawableResources.icon_highlighted_areas,
            titleRes = StringResources.settings_highlighted_areas,
            type = uiState.shadowType,
            onClickItem = remember { SettingsActionFunction<Unit>(pendingState, 1) }
        )

        // uiState sets only initiallyChecked. The handlers are keyed on viewModel, so a new
        // instance rebuilds them.
        SettingsItemComposables.SwitchItem(
            iconRes = DrawableResources.icon_auto_select_color,
            titleRes = StringResources.settings_auto_select_color,
            initiallyChecked = uiState.darkTypeEnabled,
            onClickItem = remember(viewModel) { SettingsClickHandler(viewModel, 1) }
        )

        SettingsItemComposables.SwitchItem(
            iconRes = DrawableResources.icon_vibration,
            titleRes = StringResources.settings_vibration,
            initiallyChecked = uiState.vibrationEnabled,
            onClickItem = remember(viewModel) { SettingsClickHandler(viewModel, 2) }
        )

        SettingsItemComposables.SwitchItem(
            iconRes = DrawableResources.icon_sound,
            titleRes = StringResources.settings_sound,
            initiallyChecked = uiState.soundEnabled,
            onClickItem = remember(viewModel) { SettingsClickHandler(viewModel, 3) }
        )

        SettingsItemComposables.SwitchItem(
            iconRes = DrawableResources.icon_fill_animation,
            titleRes = StringResources.settings_fill_animation,
            initiallyChecked = uiState.flashEnabled,
            onClickItem = remember(viewModel) { SettingsClickHandler(viewModel, 4) }
        )
    }
}
