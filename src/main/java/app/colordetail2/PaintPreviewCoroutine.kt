/*
 * Waits half a second, then loads a 1080-wide image of the view model's color detail as a scaled
 * uri, 1920 tall for wallpaper size and 1080 otherwise, with a watermark when ColorGameStats says
 * so, and shares it. The boolean outcome goes to a StateHandler.
 */
package app.colordetail2

import android.util.Size
import app.colorgame.ColorGameStats
import app.image.ImageSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PaintPreviewCoroutine(private val viewModel: ColorDetailViewModel) {
    suspend operator fun invoke() {
        delay(500)
        // colorDetail must be set before this runs; each !! throws NullPointerException when it is
        // null.
        val imageHeight = if (viewModel.colorDetail!!.isWallPaperSize) {
            1920
        } else 1080
        val size = Size(1080, imageHeight)
        val hasWaterMark = ColorGameStats.hasWaterMark(viewModel.colorDetail!!)
        val pathId = viewModel.colorDetail!!.paintId
        val reference = StateHandler(viewModel, 6)
        // Loads the scaled picture and shares it; false is reported when either step fails.
        withContext(Dispatchers.IO) {
            val uri = ImageSaver.loadScaledImageUri(size.width, size.height, hasWaterMark, false, pathId)
            reference(uri != null && ImageSaver.shareImage(uri))
        }
    }
}
