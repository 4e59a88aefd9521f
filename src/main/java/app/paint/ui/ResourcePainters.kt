package app.paint.ui

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * Painters for drawable resources, supporting both bitmap and vector resources.
 */
object ResourcePainters {

    /**
     * Returns a [Painter] for the given drawable resource ID.
     * Below API 26, XML resources use the vector painter and everything else is loaded as a bitmap.
     */
    @JvmStatic
    @Composable
    fun painterForResource(resId: Int): Painter {
        // From API 26, every resource, bitmap or XML, goes straight to the resource painter.
        if (Build.VERSION.SDK_INT >= 26) {
            return painterResource(resId)
        }
        val context = LocalContext.current
        val resources = context.resources
        // Created once and then reused by later passes.
        val typedValue = remember { TypedValue() }
        // resolveRefs is true, so an alias resource yields the file path of its final target.
        resources.getValue(resId, typedValue, true)
        val charSeq = typedValue.string
        // XML files take the same painter as on API 26.
        if (charSeq != null && charSeq.endsWith(".xml")) {
            return painterResource(resId)
        }
        val theme = context.theme
        // The bitmap is rebuilt when the path, the theme or resId changes.
        val imageBitmap = remember(charSeq, resId, theme) {
            try {
                // A non-bitmap drawable fails this cast. The catch then converts any drawable to a
                // bitmap, and only a missing drawable throws, with the path in the message.
                val bitmapDrawable = resources.getDrawable(resId, null) as BitmapDrawable
                bitmapDrawable.bitmap.asImageBitmap()
            } catch (e: Throwable) {
                val drawable2 = ContextCompat.getDrawable(context, resId)
                    ?: throw IllegalArgumentException("not found drawable, path: $charSeq")
                drawable2.toBitmap().asImageBitmap()
            }
        }
        return BitmapPainter(imageBitmap)
    }
}
