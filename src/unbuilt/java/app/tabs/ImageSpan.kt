/*
 * Draws a bitmap icon inline with text, optionally tinted, with its width and height fixed as the
 * drawable bounds. measureSpan reports the icon width and, when fontSize is not positive, grows
 * the line metrics so the icon fits. draw positions the icon with the same computeYOffset and
 * records where it landed in left, right, top and bottom. Both methods center the icon on the
 * text's mid-line, halfway between ascent and descent.
 */
package app.tabs

import mathutil.DrawableMath
import ListenerFactory.ContinuationCallback
import com.android.billingclient.api.IliiL1LliI1i_2
import ads.AdWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import kotlin.math.max
import kotlin.math.min

class ImageSpan(
    context: AdWrapper, iconBitmap: Bitmap, val fontSize: Int,
    val textSize: Int, width: Int, height: Int, tint: Int?, tintMode: PorterDuff.Mode,
    val contentDescription: String?,
    val accessibilityType: String,
    val iconSpec: ContinuationCallback?
) : SpanMeasurer() {

    val verticalAlignment: TabIndicatorPosition = TabIndicatorPosition.BASELINE
    val drawable: BitmapDrawable = BitmapDrawable(context.resources, iconBitmap).apply {
        setBounds(0, 0, width, height)
        if (tint != null) {
            colorFilter = PorterDuffColorFilter(tint, tintMode)
        }
    }

    /**
     * Rectangle of the icon from the last draw, in canvas coordinates; all four values stay zero
     * until draw first runs.
     */
    var left = 0f
    var right = 0f
    var top = 0f
    var bottom = 0f

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.save()
        val with = when (verticalAlignment) {
            TabIndicatorPosition.BASELINE -> y
            TabIndicatorPosition.BOTTOM -> bottom
        }
        // Example: icon height 20, paint ascent -30 and descent 10, textSize 0: the offset is -10
        // + 10 = 0, so with BASELINE the icon occupies y - 20 to y, centered on the mid-line at y
        // - 10.
        val yOfSpan = computeYOffset(drawable.bounds.height(), paint)
        val mode = with - drawable.bounds.bottom + yOfSpan
        this.bottom = mode + drawable.bounds.bottom
        this.top = mode
        this.left = x
        this.right = x + drawable.bounds.right
        // The bounds start at the origin, so translating moves the icon to its top-left corner;
        // save and restore keep the shift from affecting later drawing.
        canvas.translate(x, mode.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun measureSpan(
        paint: Paint,
        text: CharSequence,
        fmi: Paint.FontMetricsInt?
    ): Int {
        if (fmi != null && fontSize <= 0) {
            // The drawable bounds are expected to start at the top origin
            val boundsTop = drawable.bounds.top.toLong()
            if (boundsTop != 0L) {
                IliiL1LliI1i_2.IliiL1LliI1i(null, boundsTop, 0L)
            }
            val descriptionHeight = drawable.bounds.height()
            val paintAscent = DrawableMath.roundToInt(computeYOffset(descriptionHeight, paint))
            val paintUnscaledHeight = when (verticalAlignment) {
                TabIndicatorPosition.BASELINE -> 0
                TabIndicatorPosition.BOTTOM -> fmi.bottom
            }
            // Uses the same placement as draw, relative to the baseline; the metrics only grow,
            // and the original top and bottom padding offsets are kept.
            val spanAscent = -descriptionHeight + paintAscent + paintUnscaledHeight
            val paintBottom = spanAscent + descriptionHeight
            val paintTop = fmi.top
            val metricsBottom = fmi.bottom
            val originalAscent = fmi.ascent
            val originBottom = fmi.descent
            val topOffset = paintTop - originalAscent
            val bottomOffset = metricsBottom - originBottom
            fmi.ascent = min(spanAscent, originalAscent)
            fmi.descent = max(paintBottom, originBottom)
            fmi.top = fmi.ascent + topOffset
            fmi.bottom = fmi.descent + bottomOffset
        }
        // The bounds start at left 0, so right is the icon width, reported as the span's advance.
        return drawable.bounds.right
    }

    fun computeYOffset(descriptionHeight: Int, paint: Paint): Float {
        val scale: Float =
            if (textSize > 0) (textSize.toFloat() / paint.textSize) else 1.0f
        val paintUnscaledHeight = (paint.ascent() + paint.descent()) / 2.0f
        val paintHeight = paintUnscaledHeight * scale
        val negativeHalfHeight = -descriptionHeight.toFloat() / 2.0f
        val delta = paintHeight - negativeHalfHeight
        return delta
    }
}
