/*
 * Starts the same recording with false and a ShareHandler; colorDetail must be non-null.
 */
package app.colordetail2

import video.recording.VideoRecorder

class WallpaperSizeSaver(
    private val viewModel: ColorDetailViewModel
) {
    fun save() {
        VideoRecorder.startRecording(
            viewModel.effectChannel,
            viewModel.colorDetail!!.isWallPaperSize,
            false,
            ShareHandler(viewModel)
        )
    }
}
