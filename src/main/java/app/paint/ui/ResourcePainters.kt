package app.paint.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.TypedValue
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableKt

/**
 * Painters for drawable resources, supporting both bitmap and vector resources.
 */
object ResourcePainters {

    /**
     * Returns a [Painter] for the given drawable resource ID.
     * Below API 26, XML resources use the vector painter and everything else is loaded as a bitmap.
     */
    @JvmStatic
    fun painterForResource(resId: Int, composer: Composer, changed: Int): Painter {
        composer.IILiiIiLIi1i(-1535759985)
        val painter: Painter
        // From API 26, every resource, bitmap or XML, goes straight to the resource painter.
        if (Build.VERSION.SDK_INT >= 26) {
            composer.IILiiIiLIi1i(-103861534)
            painter = PainterResources_androidKt.i1lLLiILI(resId, composer, changed and 14)
            composer.Ill1L1lILi1()
        } else {
            composer.IILiiIiLIi1i(-103793644)
            val context = composer.I1iIIilLII1ii(AndroidCompositionLocals_androidKt.i1iL1ILlll1lL) as Context
            val resources = context.getResources()
            composer.IILiiIiLIi1i(135201649)
            var value = composer.iILlIl1IilI1i()
            val empty = Composer.Companion.i1lLLiILI
            // A TypedValue is created only when the composer hands back its empty marker. It is
            // then stored, so later passes reuse the same instance.
            if (value == empty) {
                value = TypedValue()
                composer.II1LlI1i(value)
            }
            val typedValue = value as TypedValue
            composer.Ill1L1lILi1()
            // resolveRefs is true, so an alias resource yields the file path of its final target.
            resources.getValue(resId, typedValue, true)
            val charSeq = typedValue.string
            composer.IILiiIiLIi1i(135205043)
            // XML files take the same painter as on API 26. The three closing calls before the
            // early return balance every open call still pending.
            if (charSeq != null && charSeq.endsWith(".xml")) {
                var painter2 = PainterResources_androidKt.i1lLLiILI(resId, composer, changed and 14)
                composer.Ill1L1lILi1()
                composer.Ill1L1lILi1()
                composer.Ill1L1lILi1()
                return painter2
            }
            composer.Ill1L1lILi1()
            val theme = context.getTheme()
            composer.IILiiIiLIi1i(135209122)
            // The bitmap is rebuilt when the path, the theme or resId changes. Example: changed
            // and 14 == 4 gives 4 xor 6 = 2, so resId is not compared, but (changed and 6) == 4
            // forces a rebuild. changed and 14 == 0 gives 6 > 4, so resId is compared.
            val keyChanged = composer.IlLL1ILilL(charSeq) or
                ((((changed and 14) xor 6) > 4 && composer.IiiiiI1li(resId)) || (changed and 6) == 4) or
                composer.IlLL1ILilL(theme)
            var imageValue = composer.iILlIl1IilI1i()
            if (keyChanged || imageValue == empty) {
                imageValue = try {
                    // A non-bitmap drawable fails this cast. The catch then converts any drawable
                    // to a bitmap, and only a missing drawable throws, with the path in the
                    // message.
                    val bitmapDrawable = resources.getDrawable(resId, null) as BitmapDrawable
                    AndroidImageBitmap(bitmapDrawable.bitmap)
                } catch (e: Throwable) {
                    val drawable2 = ContextCompat.getDrawable(context, resId)
                    if (drawable2 != null) {
                        val drawableBitmap = DrawableKt.i1lLLiILI(drawable2)
                        AndroidImageBitmap(drawableBitmap)
                    } else {
                        throw IllegalArgumentException("not found drawable, path: $charSeq")
                    }
                }
                composer.II1LlI1i(imageValue)
            }
            val imageBitmap = imageValue as ImageBitmap
            composer.Ill1L1lILi1()
            val bitmapPainter = BitmapPainter(imageBitmap)
            composer.Ill1L1lILi1()
            painter = bitmapPainter
        }
        composer.Ill1L1lILi1()
        return painter
    }
}
