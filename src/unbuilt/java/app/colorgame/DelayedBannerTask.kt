/*
 * Waits 825 ms only when the banner setting is exactly true, then pushes a UI state update and
 * emits the delayed event.
 */
package app.colorgame

import kotlinx.coroutines.delay
import app.settings2.SettingsStore
import ui.events.DelayedUiEvent

internal class DelayedBannerTask(
    private val controller: ColorPaintViewModel
) {
    suspend operator fun invoke() {
        if (SettingsStore.isBannerEnabled() == true) {
            delay(825)
        }
        controller.updateUiState(UiStateReducer(12))
        controller.emitUiState(DelayedUiEvent)
    }
}
