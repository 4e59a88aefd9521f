/*
 * Prepares a coloring session. When the color file is not fully cached, it starts a resource load
 * instead. Otherwise it parses on the IO dispatcher and then either finishes loading or marks the
 * load as failed.
 */
package app.colorgame

import app.color.model.ColorFileCache
import app.settings.logging.StateChangeTypes
import app.viewmodel.LoadState
import coroutine.jobs.CategoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ParseDataTask(
    private val controller: ColorPaintViewModel,
    private val colorFilePath: String,
    private val imageId: String
) {
    suspend operator fun invoke() {
        val cache = ColorFileCache
        // An incomplete cache hands off to loadColorResource and returns early, so parsing runs
        // only on a complete file.
        if (!cache.isComplete(colorFilePath)) {
            controller.updateUiState(UiStateReducer(2))
            controller.loadColorResource(colorFilePath, imageId)
            return
        }
        val success = withContext(Dispatchers.IO) {
            CategoryRepository.journal().colorSessionTracking(colorFilePath, controller)
        }
        if (success) {
            controller.finishLoading(animateReveal = false)
        } else {
            controller.updateUiState(UiStateReducer(1))
            StateChangeTypes.logFailure(controller.detail, "parse data error")
            controller.loadState = LoadState.Failed
        }
    }
}
