/*
 * Looks up a dot's start or end pixel in the flat indicators array, which holds three entries per
 * dot.
 */
package app.pager

data class IndicatorsInfo(val data: IntArray) {
    companion object {
        fun getStart(position: Int, indicators: IntArray): Int {
            val index = 3 * position
            // Out-of-range positions return 0; for example, position 2 in a six-entry array gives
            // 0.
            return if (index >= 0 && index < indicators.size) indicators[index] else 0
        }

        fun getEnd(position: Int, indicators: IntArray): Int {
            val index = 3 * position + 2
            return if (index >= 0 && index < indicators.size) indicators[index] else 0
        }
    }
}
