/*
 * Renders a laid-out ComposeView to a bitmap on the main thread, suspending until layout. The view
 * is drawn directly first. If that throws IllegalArgumentException, the same area is copied from
 * the hosting activity's window with PixelCopy, whose callback resumes or fails the coroutine.
 */
package capture

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.doOnLayout
import androidx.core.view.drawToBitmap
import app.capture.PixelCopyCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Draws a Capturable's ComposeView into a bitmap once it is laid out (ActionCollector's captureBitmap). */
object CaptureRenderer {
    suspend fun render(view: ComposeView, context: Context, request: CaptureRequest): Bitmap = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            view.doOnLayout {
                try {
                    continuation.resume(it.drawToBitmap())
                } catch (e: IllegalArgumentException) {
                    // software drawing refuses hardware bitmaps: the view's area is copied from the activity's window
                    val bitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
                    // These are window coordinates because PixelCopy reads the window. For
                    // example, a 300x200 view at (40, 120) copies Rect(40, 120, 340, 320).
                    val location = IntArray(2).also { xy -> it.getLocationInWindow(xy) }
                    val area = Rect(location[0], location[1], location[0] + it.width, location[1] + it.height)
                    val callback = PixelCopyCallback({ copy -> continuation.resume(copy) }, bitmap, { error -> continuation.resumeWithException(error) })
                    PixelCopy.request(context.activity().window, area, bitmap, callback, Handler(Looper.getMainLooper()))
                }
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found; a context that is neither throws
     * ClassCastException.
     */
    private tailrec fun Context.activity(): Activity = this as? Activity ?: (this as ContextWrapper).baseContext.activity()
}
