/*
 * Immutable value for one indicator item; equality compares every field.
 */
package indicator

import com.moloco.sdk.internal.publisher.iILlIl1IilI1i_2

data class Indicator(
    val position: Int,
    val active: Boolean,
    val centerOffset: Float,
    val itemSize: iILlIl1IilI1i_2,
    val scaleFactor: Float,
)
