/*
 * Provides fixed translucent overlay colors and a brightness test that classifies an ARGB color as
 * light or dark.
 */
package app.image;

import android.graphics.Color;

public abstract class ColorConstants {
    public static final int DARK_OVERLAY_HIGH = Color.parseColor("#57000000");
    public static final int DARK_OVERLAY_LOW = Color.parseColor("#33000000");
    public static final int LIGHT_OVERLAY_HIGH = Color.parseColor("#77ffffff");
    public static final int LIGHT_OVERLAY_LOW = Color.parseColor("#33ffffff");

    /**
     * Weighted luma of the RGB channels with alpha ignored: white scores 255 and counts as light,
     * while pure red scores about 76 and counts as dark.
     */
    public static boolean isLightColor(final int argb) {
        return Color.red(argb) * 0.299f + Color.green(argb) * 0.587f + Color.blue(argb) * 0.114f > 135.0f;
    }
}
