/*
 * Waits one second, then resets the image and video save states to Idle.
 */
package app.colordetail2

import kotlinx.coroutines.delay

class DelayedStateUpdate(val viewModel: ColorDetailViewModel) {
	suspend operator fun invoke() {
		delay(1000)
		viewModel.updateUiState(StateReducer(11))
	}
}
