/*
 * Sets a fixed letter spacing, in ems, on both the drawing and measuring paints so measured widths
 * match the drawn text.
 */
package app.tabs

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Implement similar to the effect of android:letterSpacing.
 */
class LetterSpacingSpan(val letterSpacing: Float) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.letterSpacing = letterSpacing
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.letterSpacing = letterSpacing
    }
}
