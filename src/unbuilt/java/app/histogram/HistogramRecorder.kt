package app.histogram

import metrics.DefaultFilters
import metrics.HistogramFilter

class HistogramRecorder {

    fun recordHistogram(
        histogramName: String,
        value: Long,
        prefix: String? = null,
        description: String?,
        filter: HistogramFilter = DefaultFilters.default
    ) {

        // The filter is consulted for the plain name; nothing is recorded here.
        if (filter.isEnabled()) {
        }

        // A null prefix skips the second check; an empty prefix still gives a leading dot.
        if (prefix != null) {
            // With prefix "net" and name "latency", the full name is "net.latency".
            val full = "$prefix.$histogramName"

            // The filter is consulted again for the prefixed name.
            if (filter.isEnabled()) {
            }
        }
    }
}
