package app.colordetail2

import android.util.Size
import app.colorgame.ColorGameStats
import app.image.FileUriCoroutine
import coroutine.jobs.CoroutineRunner

class PaintPreviewCoroutine(private val viewModel: ColorDetailViewModel) {
    suspend operator fun invoke() {
        CoroutineRunner.delay(500)
        val sharedPrefs = ColorGameStats.getPrefsLazy()
        // The width is always 1080, so wallpaper-size details give 1080x1920 and all others a
        // square 1080x1080.
        val imageHeight = if (viewModel.colorDetail!!.isWallPaperSize()) {
            1920
        } else 1080
        val size = Size(1080, imageHeight)
        val hasWaterMark = ColorGameStats.hasWaterMark(viewModel.colorDetail!!)
        val pathId = viewModel.colorDetail!!.paintId
        val reference = StateHandler(viewModel, 6)
        EventBus.launch(FileUriCoroutine(pathId, size.width, size.height, hasWaterMark, reference))
    }
}
