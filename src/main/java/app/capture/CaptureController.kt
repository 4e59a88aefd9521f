package app.capture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import app.library.ui.UiCallback1
import capture.CaptureRequest
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel

/** Requested output size of a capture. */
data class ImageSize(val width: Int, val height: Int)

/**
 * Captures what a PanelContent (Capturable) draws: each load is a request that the panel's ComposeView takes
 * (ScreenContent case 0) and draws; the bitmap has the panel's own size.
 */
class CaptureController {
    val captureRequests = Channel<CaptureRequest>(Channel.UNLIMITED)

    fun load(size: ImageSize): Deferred<ImageBitmap> = CaptureRequest().also { captureRequests.trySend(it) }.result
}

typealias ImageLoader2 = CaptureController

@Composable
fun rememberCaptureController(): CaptureController = remember { CaptureController() }

/** Composes content in a ComposeView of its own (UiCallback1 case 3), which the controller's requests draw. */
@Composable
fun PanelContent(controller: CaptureController, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    AndroidView(factory = { context -> UiCallback1(controller, content, context, 3)(context) as ComposeView }, modifier = modifier)
}

@Composable
fun Capturable(controller: CaptureController, modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    PanelContent(controller, modifier, content)
typealias ContentController = CaptureController
