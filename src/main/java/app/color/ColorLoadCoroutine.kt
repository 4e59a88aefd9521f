/*
 * Loads the cached session for a resource path and, when one exists, sets its mode from the view
 * model's color type and publishes it as the palette.
 */
package app.color

import app.color.model.ColorFileCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ColorLoadCoroutine(
    private val resourcePath: String,
    private val viewModel: ColorDetailViewModel
) {
    suspend fun run(): Any? {
        var result: Any? = null
        val sourceData = ColorFileCache.loadSession(resourcePath)
        if (sourceData != null) {
            // Requires the view model's colorDetail to be set, since the !! throws otherwise.
            sourceData.setMode(viewModel.colorDetail!!.colorBean.colorType)
            withContext(Dispatchers.Main) {
                viewModel.updateState { copy(palette = sourceData) }
                result = sourceData
            }
        }
        return result
    }
}
