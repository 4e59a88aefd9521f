/*
 * Deletes a picture's external directory, resets its progress in ColorRepository, emits Removed to
 * the page, then posts ColorDeletedEvent to EventBus subscribers, in that order.
 */
package app.colordetail3

import app.color.cache.ColorRepository
import app.color.model.ColorFileCache
import app.dispatch2.FileUtils
import org.greenrobot.eventbus.EventBus
import app.colordetail3.model.Removed
import com.melnelia.mandalacolor.event.ColorDeletedEvent

class BottomBarLambda(private val viewModel: PaintViewModel) {
	suspend operator fun invoke() {
		FileUtils.deletePath(ColorFileCache.getExternalDir(viewModel.colorDetail.paintId), true)
		ColorRepository.resetProgress(viewModel.colorDetail.colorAttribute)
		// Emitted only after the delete and reset calls have returned.
		viewModel.emitUiState(Removed)
		EventBus.getDefault().post(ColorDeletedEvent(viewModel.colorDetail))
	}
}
