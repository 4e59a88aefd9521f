package app.tabs

import android.graphics.Paint
import android.os.Build
import android.text.style.ReplacementSpan

abstract class SpanMeasurer : ReplacementSpan() {
    /**
     * Final so the reset below runs for every subclass, which only implements measureSpan.
     */
    final override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        // Applies only below API level P and only to a span at index 0; otherwise incoming metrics
        // are kept.
        if (fmi != null && start == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Start from cleared metrics before the span adjusts them
            fmi.top = 0
            fmi.ascent = 0
            fmi.bottom = 0
            fmi.descent = 0
            fmi.leading = 0
        }
        return measureSpan(paint, text, fmi)
    }

    /**
     * You could modify the FontMetricsInt values to enlarge/reduce the span's height.
     */
    abstract fun measureSpan(
        paint: Paint,
        text: CharSequence,
        fmi: Paint.FontMetricsInt?
    ): Int
}
