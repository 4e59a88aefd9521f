/*
 * Deletes a painting's cached cap and progress files, resets its stored progress, then tells the
 * UI and other listeners. `colorDetail` must be non-null for every step, including the final post
 * after `resetState`.
 */
package app.color

import app.color.cache.ColorRepository
import app.dispatch2.FileUtils
import app.event.ConfirmEvent
import org.greenrobot.eventbus.EventBus as EventBusHolder
import app.color.model.ColorFileCache
import com.melnelia.mandalacolor.event.ColorDeletedEvent

class ColorDeleteTask(
    private val owner: ColorDetailViewModel
) {
    suspend fun run() {
        val owner = owner
        val paintId = owner.colorDetail!!.paintId
        FileUtils.deletePath(ColorFileCache.getCapPath(paintId), true)
        FileUtils.deletePath(ColorFileCache.getProgressPath(paintId), true)
        // Reset uses the detail's color attribute rather than the paint id used for the file
        // paths.
        ColorRepository.resetProgress(owner.colorDetail!!.colorAttribute)
        owner.emitUiState(ConfirmEvent)
        owner.resetState()
        EventBusHolder.getDefault().post(ColorDeletedEvent(owner.colorDetail!!))
    }
}
