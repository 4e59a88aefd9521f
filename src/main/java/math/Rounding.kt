/*
 * Rounds a Double to the nearest Int, with ties going up, so 2.5 gives 3.
 */
package math

import kotlin.math.roundToInt

object Rounding {
    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()
}
