package geometry

/** Zoom helpers of the colouring canvas. */
object ScaleMath {
    /** value, but no more than max (RegionAnimEvent: fit zoom capped at the renderer's maximum). */
    @JvmStatic
    fun limit(value: Float, max: Float): Float = if (value > max) max else value
}
