package app.colordetail2

import app.ui.callbacks.ResultCallback
import video.recording.VideoRecorder

class WallpaperSizeCollector(
    private val viewModel: ColorDetailViewModel
) {
    /**
     * Requires a non-null colorDetail or the !! throws; asks for JPG output and routes results to
     * ResultCallback.
     */
    fun collect() {
        VideoRecorder.startRecording(
            effectChannel = viewModel.effectChannel,
            includeSmallImage = viewModel.colorDetail!!.isWallPaperSize(),
            isNeedJpg = true,
            resultHandler = ResultCallback(viewModel, 10)
        )
    }
}
