package app.image

/** Colour helpers for drawing on top of palette colours. */
object ColorUtils {
    /** True for a light colour (relative luminance of at least 0.5), on which dark text reads better. */
    @JvmStatic
    fun isLightColor(color: Int): Boolean = androidx.core.graphics.ColorUtils.calculateLuminance(color) >= 0.5
}
