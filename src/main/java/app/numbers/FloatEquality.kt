package app.numbers

import kotlin.math.abs

/** Float comparisons with a small tolerance. */
object FloatEquality {
    private const val EPSILON = 1e-6f

    fun isNearZero(value: Float): Boolean = abs(value) < EPSILON
}
