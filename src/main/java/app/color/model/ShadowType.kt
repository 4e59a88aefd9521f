package app.color.model

import androidx.annotation.AnyRes
import com.melnelia.mandalacolor.R

/**
 * Style of the highlighted (not yet coloured) areas. Ordinals 0 and 1 are bitmap mosaics (resId is
 * a drawable), 2 and 3 are plain colours (resId is a colour); code is what settings store.
 */
enum class ShadowType(val code: Int, @AnyRes val resId: Int) {
    MOSAIC_BLUE(0, R.drawable.shadow_mosaic_blue),
    MOSAIC_GREY(1, R.drawable.shadow_mosaic_grey),
    COLOR_BLUR(2, R.color.shadow_color_blur),
    COLOR_GREY(3, R.color.shadow_color_grey);

    companion object {
        /** An unknown code gives MOSAIC_BLUE, the default style. */
        fun fromCode(code: Int): ShadowType = entries.firstOrNull { it.code == code } ?: MOSAIC_BLUE
    }
}
