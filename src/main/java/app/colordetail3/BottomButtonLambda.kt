/*
 * Removes a picture's cached drawing and progress files, resets its repository progress, emits
 * Deleted, and finally broadcasts ColorDeletedEvent on the default EventBus.
 */
package app.colordetail3

import app.color.cache.ColorRepository
import app.color.model.ColorFileCache
import app.dispatch2.FileUtils
import org.greenrobot.eventbus.EventBus
import app.colordetail3.model.Deleted
import com.melnelia.mandalacolor.event.ColorDeletedEvent

class BottomButtonLambda(private val viewModel: PaintViewModel) {
	suspend operator fun invoke() {
		//删除图纸缓存
		FileUtils.deletePath(ColorFileCache.getCapPath(viewModel.colorDetail.paintId), true)
		//删除进度数据
		FileUtils.deletePath(ColorFileCache.getProgressPath(viewModel.colorDetail.paintId), true)
		//重置进度数据
		ColorRepository.resetProgress(viewModel.colorDetail.colorAttribute)
		// Unlike Removed, Deleted follows clearing the cap and progress paths rather than the
		// whole external directory.
		viewModel.emitUiState(Deleted)
		EventBus.getDefault().post(ColorDeletedEvent(viewModel.colorDetail))
	}
}
