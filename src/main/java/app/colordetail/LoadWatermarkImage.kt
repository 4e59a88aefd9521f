package app.colordetail

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.capture.ImageLoader2
import app.capture.ImageSize
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

suspend fun loadWatermarkImage(
    watermarkVisible: MutableState<Boolean>,
    pagerState: PagerState,
    primaryLoader: ImageLoader2,
    secondaryLoader: ImageLoader2,
    tertiaryLoader: ImageLoader2,
    onResult: (Int, ImageBitmap?) -> Unit,
) {
    // When the watermark is hidden, nothing is loaded and onResult is never called.
    if (!watermarkVisible.value) return

    // Each page count picks its own loader and reports that count as the page. Counts outside 1 to
    // 3 load nothing and never call onResult.
    when (pagerState.pageCount) {
        1 -> awaitWatermark(primaryLoader, 1, onResult)
        2 -> awaitWatermark(secondaryLoader, 2, onResult)
        3 -> awaitWatermark(tertiaryLoader, 3, onResult)
    }
}

// The load request itself is started outside the try; only awaiting and delivering the
// bitmap fall back to reporting a null bitmap for the page.
private suspend fun awaitWatermark(
    loader: ImageLoader2,
    page: Int,
    onResult: (Int, ImageBitmap?) -> Unit,
) {
    val request = loader.load(ImageSize(width = 1024, height = 1536))
    try {
        val watermark = request.await()
        onResult(page, watermark)
    } catch (e: Throwable) {
        currentCoroutineContext().ensureActive()
        onResult(page, null)
    }
}
