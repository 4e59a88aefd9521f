package capture

import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CompletableDeferred

/** One capture asked of a Capturable's controller; its result completes with the panel's bitmap or its failure. */
class CaptureRequest(val result: CompletableDeferred<ImageBitmap> = CompletableDeferred())
