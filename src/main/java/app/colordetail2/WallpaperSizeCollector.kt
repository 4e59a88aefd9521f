/*
 * Starts a VideoRecorder recording with true and ResultCallback(viewModel, 10); colorDetail must
 * be non-null.
 */
package app.colordetail2


import video.recording.VideoRecorder

class WallpaperSizeCollector(
    private val viewModel: ColorDetailViewModel
) {
    fun collect() {
        VideoRecorder.startRecording(
            viewModel.effectChannel,
            viewModel.colorDetail!!.isWallPaperSize,
            true,
            ResultCallback(viewModel, 10)
        )
    }
}
