package indicator

import shape.IndicatorShape

/**
 * Data class equality covers all four properties, including the stroke width and stroke color.
 */
data class RoundedRectIndicator(
    override val color: Int,
    override val itemSize: BannerWrapper,
    val strokeWidth: Float,
    val strokeColor: Int,
) : IndicatorShape() {

    // Reports the shape name rather than the class name.
    override fun toString(): String =
        "RoundedRect(color=$color, itemSize=$itemSize, strokeWidth=$strokeWidth, strokeColor=$strokeColor)"
}
