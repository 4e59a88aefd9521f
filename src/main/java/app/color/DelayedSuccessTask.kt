/*
 * Marks loading as successful, but never sooner than 500 ms after the owner's timestamp.
 */
package app.color

import app.colordetail3.PlayerStateReducer
import app.event.RefreshEvent
import app.viewmodel.LoadState
import kotlinx.coroutines.delay

class DelayedSuccessTask(
    private val owner: ColorDetailViewModel
) {
    suspend fun run() {
        val owner = owner
        val elapsed = System.currentTimeMillis() - owner.timestamp
        // Wait until at least 500 ms have passed since the last event
        if (elapsed < 500L) {
            // For example, 200 ms elapsed gives a 300 ms wait; 600 ms elapsed skips waiting.
            delay(500 - elapsed)
        }
        owner.updateUiState(PlayerStateReducer(17))
        owner.emitUiState(RefreshEvent)
        owner.loadState = LoadState.Success
    }
}
