/*
 * Deletes a color's external-directory files, resets its saved progress, hides and resets the view
 * model's dialog, then broadcasts the deletion; colorDetail must be set, or each `!!` throws.
 */
package app.color

import org.greenrobot.eventbus.EventBus as EventBusHolder
import app.color.model.ColorFileCache
import com.melnelia.mandalacolor.event.ColorDeletedEvent
import app.color.cache.ColorRepository
import app.event.HideEvent
import app.dispatch2.FileUtils

suspend fun ColorDeleteJob(uiStateRef: ColorDetailViewModel) {
    val deletePath =
        ColorFileCache.getExternalDir(uiStateRef.colorDetail!!.paintId)
    FileUtils.deletePath(deletePath, true)
    ColorRepository.resetProgress(uiStateRef.colorDetail!!.colorAttribute)
    uiStateRef.emitUiState(HideEvent)
    uiStateRef.resetState()
    // colorDetail is read again after resetState, so it must still be non-null at this point.
    EventBusHolder.getDefault().post(
        ColorDeletedEvent(
            uiStateRef.colorDetail!!
        )
    )
}
