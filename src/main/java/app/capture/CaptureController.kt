package app.capture

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

/** Requested output size of a capture. */
data class ImageSize(val width: Int, val height: Int)

/**
 * Captures what a PanelContent (Capturable) draws. Each load starts a capture of the panel's
 * last recorded frame; the bitmap has the panel's own size.
 */
class CaptureController(val graphicsLayer: GraphicsLayer) {
    fun load(size: ImageSize): Deferred<ImageBitmap> = MainScope().async { graphicsLayer.toImageBitmap() }
}

typealias ImageLoader2 = CaptureController

@Composable
fun rememberCaptureController(): CaptureController {
    val graphicsLayer = rememberGraphicsLayer()
    return remember(graphicsLayer) { CaptureController(graphicsLayer) }
}

/**
 * Draws content normally and records every frame into the controller's layer, so the controller
 * can turn the panel into a bitmap.
 */
@Composable
fun PanelContent(controller: CaptureController, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(
        modifier = modifier.drawWithContent {
            controller.graphicsLayer.record { this@drawWithContent.drawContent() }
            drawLayer(controller.graphicsLayer)
        }
    ) {
        content()
    }
}

@Composable
fun Capturable(controller: CaptureController, modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    PanelContent(controller, modifier, content)
typealias ContentController = CaptureController
