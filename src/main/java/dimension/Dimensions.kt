package dimension

import coil.size.Dimension
import coil.size.Scale
import coil.size.pxOrElse

object Dimensions {
    /** Pixel value of a target dimension; an undefined one is the extreme that leaves the source unscaled for the scale. */
    @JvmStatic
    fun toPx(dimension: Dimension, scale: Scale): Int = dimension.pxOrElse {
        when (scale) {
            Scale.FILL -> Int.MIN_VALUE
            Scale.FIT -> Int.MAX_VALUE
        }
    }
}
