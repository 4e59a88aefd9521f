package app.callbacks

import app.colorgame.UiStateReducer
import app.color.model.ColorFileCache
import app.colorgame.ColorPaintViewModel
import app.colorgame.PaintSingletons
import app.tracking.AppLaunchState
import app.viewmodel.LoadState
import color.flow.FailedResult
import color.flow.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Follows the zip download of paintId for the colouring page: on success the zip is unpacked and
 * parsed (timed as decompress / analysis) into the shared palette and the load finishes; a failed
 * download, unzip or parse puts the page into its retry state (ErrorRetry: the loading page's Oops /
 * Retry column), as the page's reducers 8-11 do (8 is the texture error's); Error, which has no
 * Retry, stays the view model's own for a picture without a zip URL.
 */
class ZipStateCollector(
    private val kind: Int,
    private val viewModel: ColorPaintViewModel,
    private val paintId: String,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            is SuccessResult -> {
                AppLaunchState.downloading = false
                AppLaunchState.downloadEndTime = System.currentTimeMillis()
                AppLaunchState.decompressing = true
                AppLaunchState.decompressStartTime = System.currentTimeMillis()
                val unpacked = withContext(Dispatchers.IO) {
                    ColorFileCache.unpackZfile(paintId) && ColorFileCache.isComplete(paintId)
                }
                AppLaunchState.decompressing = false
                AppLaunchState.decompressEndTime = System.currentTimeMillis()
                if (!unpacked) {
                    fail("unzip error")
                    return
                }
                AppLaunchState.analyzing = true
                AppLaunchState.analysisStartTime = System.currentTimeMillis()
                val palette = withContext(Dispatchers.IO) { ColorFileCache.loadSession(paintId) }
                AppLaunchState.analyzing = false
                AppLaunchState.analysisEndTime = System.currentTimeMillis()
                if (palette == null) {
                    fail("parse data error")
                    return
                }
                PaintSingletons.defaultListener.assign(palette)
                viewModel.finishLoading(false)
            }

            is FailedResult -> {
                AppLaunchState.downloading = false
                AppLaunchState.downloadEndTime = System.currentTimeMillis()
                fail("download error: " + value.error.message)
            }
        }
    }

    private fun fail(reason: String) {
        viewModel.updateUiState(UiStateReducer(9))
        AppLaunchState.recordFailure(viewModel.colorDetail, reason)
        viewModel.loadState = LoadState.Failed
    }
}
