/*
 * Reserves a fixed horizontal gap in text without drawing anything: measureSpan reports width and,
 * when metrics are passed, stretches the line's font metrics so a block of the given ascent fits
 * centered on the text's mid-line.
 */
package app.tabs

import kotlin.math.roundToInt
import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.max
import kotlin.math.min

class FixedWidthSpan(val width: Int, val ascent: Int, val height: Int, val fontSize: Int) : SpanMeasurer() {
    override fun measureSpan(paint: Paint, text: CharSequence, fmi: Paint.FontMetricsInt?): Int {
        val res = width
        // Missing metrics or a positive height leave the line height unchanged.
        if (fmi == null || height > 0) {
            return res
        }
        // Example: ascent 20, paint ascent -30 and descent 10, no fontSize: the mid-line is -10,
        // descriptionHeight is -10 and delta is 0, so the block spans -20 to 0 around the
        // mid-line.
        val scale: Float =
            if (fontSize > 0) (fontSize.toFloat() / paint.textSize) else 1.0f
        val paintUnscaledHeight = (paint.ascent() + paint.descent()) / 2.0f
        val paintHeight = paintUnscaledHeight * scale
        val descriptionHeight = -ascent.toFloat() / 2.0f
        val delta = paintHeight - descriptionHeight
        val descriptionAscent = -ascent + delta.roundToInt()
        val descriptionTop = fmi.top
        val descriptionBottom = fmi.bottom
        val original = fmi.ascent
        val originBottom = fmi.descent
        val topOffset = descriptionTop - original
        val bottomOffset = descriptionBottom - originBottom
        // Grow the line metrics to fit the span, keeping the top and bottom offsets
        fmi.ascent = min(descriptionAscent, original)
        val descriptionDescent = descriptionAscent + ascent
        fmi.descent = max(descriptionDescent, originBottom)
        fmi.top = fmi.ascent + topOffset
        fmi.bottom = fmi.descent + bottomOffset
        return res
    }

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
    }
}
