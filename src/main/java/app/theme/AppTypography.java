package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.LinearGradient;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;

import com.melnelia.mandalacolor.R;
import kotlin.collections.ArraysKt;
import screen.ScreenUtils;

/**
 * Application typography definitions.
 */
public abstract class AppTypography {
    /**
     * Rubik font family.
     */
    public static final FontListFontFamily rubikFontFamily = new FontListFontFamily(ArraysKt.asList(new Font[]{ColorPaletteHolder.font(R.font.rubik_regular, FontWeight.Companion.getNormal()), ColorPaletteHolder.font(R.font.rubik_medium, FontWeight.Companion.getMedium()), ColorPaletteHolder.font(R.font.rubik_bold, FontWeight.Companion.getBold())}));

    /**
     * DIN font family.
     */
    public static final FontListFontFamily dinFontFamily = new FontListFontFamily(ArraysKt.asList(new Font[]{ColorPaletteHolder.font(R.font.din_regular, FontWeight.Companion.getNormal()), ColorPaletteHolder.font(R.font.din_medium, FontWeight.Companion.getMedium()), ColorPaletteHolder.font(R.font.din_bold, FontWeight.Companion.getBold())}));

    /**
     * This family holds a single font with no weight given, so it is the only candidate for any
     * weight asked of it. Only gradientTextStyle uses it, and only when isChineseLocale() is
     * false.
     */
    private static final FontListFontFamily glowingFontFamily = new FontListFontFamily(ArraysKt.asList(new Font[]{ColorPaletteHolder.font(R.font.glowing_midnight, null)}));

    /**
     * Title text style.
     */
    public static final TextStyle titleStyle = ColorPaletteHolder.textStyle(AppColors.colorNavInactive, ScreenUtils.getDimensionPixelSize(R.dimen.title_text_size), FontWeight.Companion.getMedium(), rubikFontFamily);

    /**
     * White title text style.
     */
    public static final TextStyle titleLargeStyle = ColorPaletteHolder.textStyle(AppColors.colorWhite, ScreenUtils.getDimensionPixelSize(R.dimen.title_text_size), FontWeight.Companion.getMedium(), rubikFontFamily);

    /**
     * Body text style.
     */
    public static final TextStyle bodyStyle = ColorPaletteHolder.textStyle(AppColors.colorNavMuted, ScreenUtils.getDimensionPixelSize(R.dimen.default_text_size), FontWeight.Companion.getNormal(), rubikFontFamily);

    /**
     * White body text style.
     */
    public static final TextStyle bodyMutedStyle = ColorPaletteHolder.textStyle(AppColors.colorWhite, ScreenUtils.getDimensionPixelSize(R.dimen.default_text_size), FontWeight.Companion.getNormal(), rubikFontFamily);

    /**
     * Settings label text style.
     */
    public static final TextStyle settingsLabelStyle = ColorPaletteHolder.textStyle(AppColors.colorNavInactive, ScreenUtils.getDimensionPixelSize(R.dimen.settings_label_text_size), FontWeight.Companion.getNormal(), rubikFontFamily);

    /**
     * Bottom navigation text style.
     */
    public static final TextStyle bottomNavStyle = ColorPaletteHolder.textStyle(AppColors.colorHighlight, ScreenUtils.getDimensionPixelSize(R.dimen.bottom_nav_text_size), FontWeight.Companion.getMedium(), rubikFontFamily);

    /**
     * Bottom navigation text style in regular weight.
     */
    public static final TextStyle bottomNavSelectedStyle = ColorPaletteHolder.textStyle(AppColors.colorButtonMuted, ScreenUtils.getDimensionPixelSize(R.dimen.bottom_nav_text_size), FontWeight.Companion.getNormal(), rubikFontFamily);

    /**
     * Library tab text style.
     */
    public static final TextStyle libraryTabStyle = ColorPaletteHolder.textStyle(AppColors.colorOnPrimary, ScreenUtils.getDimensionPixelSize(R.dimen.library_tab_text_size), FontWeight.Companion.getMedium(), rubikFontFamily);

    /**
     * Library tab text style in regular weight.
     */
    public static final TextStyle libraryTabSelectedStyle = ColorPaletteHolder.textStyle(AppColors.colorLabel, ScreenUtils.getDimensionPixelSize(R.dimen.library_tab_text_size), FontWeight.Companion.getNormal(), rubikFontFamily);

    /**
     * Gradient text style.
     */
    public static final TextStyle gradientTextStyle;

    static {
        // Rubik and the larger size when isChineseLocale() holds, otherwise the glowing font and the smaller size
        FontListFontFamily gradientFontFamily = ScreenUtils.isChineseLocale() ? rubikFontFamily : glowingFontFamily;
        // Locale and sizes are read once, when the class loads, so a later locale change keeps the
        // font and size picked here. The locale is checked twice, and both answers must agree for
        // the font and size to match.
        int gradientTextSize = ScreenUtils.isChineseLocale() ? ScreenUtils.getDimensionPixelSize(R.dimen.dp_30) : ScreenUtils.getDimensionPixelSize(R.dimen.dp_23);
        // The gradient runs from gradientStartColor to gradientEndColor, in their order in the
        // array.
        long gradientStartColor = ColorKt.Color(4294948492L);
        long gradientEndColor = ColorKt.Color(4294538927L);
        LinearGradient gradientBrush = ColorPaletteHolder.linearGradient(gradientStartColor, gradientEndColor);

        // The text color comes from the brush rather than a solid color. Letter spacing and line
        // height stay unset, so they come from whatever style this one is merged with, and the
        // background is transparent.
        // This block must stay below both font family fields, because it reads them and Java runs
        // static initializers in the order they appear.
        gradientTextStyle = ColorPaletteHolder.brushTextStyle(gradientBrush, gradientTextSize, FontWeight.Companion.getMedium(), gradientFontFamily);
    }

    /**
     * Button text style.
     */
    public static final TextStyle buttonStyle = ColorPaletteHolder.textStyle(AppColors.colorBackground, ScreenUtils.getDimensionPixelSize(R.dimen.default_button_text_size), FontWeight.Companion.getMedium(), rubikFontFamily);

    /**
     * Dialog title text style.
     */
    public static final TextStyle dialogTitleStyle = ColorPaletteHolder.textStyle(AppColors.colorTabActive, ScreenUtils.getDimensionPixelSize(R.dimen.dialog_title_text_size), FontWeight.Companion.getMedium(), rubikFontFamily);

    /**
     * Label text style.
     */
    public static final TextStyle labelStyle = ColorPaletteHolder.textStyle(AppColors.colorTabMuted, ScreenUtils.getDimensionPixelSize(R.dimen.default_text_size), FontWeight.Companion.getNormal(), rubikFontFamily);

    /**
     * This field is assigned in the static block below. The styles in this class read AppColors
     * fields, which are computed at run time, so first use of this class also initializes
     * AppColors.
     */
    public static final Typography typography;

    static {
        // Settings switch style, built but not kept
        ColorPaletteHolder.textStyle(AppColors.colorWhite, ScreenUtils.getDimensionPixelSize(R.dimen.settings_item_switch_text_size), FontWeight.Companion.getNormal(), rubikFontFamily);

        // The three Material styles use the platform default family, not Rubik.
        FontFamily defaultFontFamily = FontFamily.Companion.getDefault();
        // The color is left unspecified.
        TextStyle mediumTextStyle = ColorPaletteHolder.textStyle(ColorKt.UnspecifiedColor, ScreenUtils.getDimensionPixelSize(R.dimen.dp_16), FontWeight.Companion.getMedium(), defaultFontFamily);
        TextStyle largeTextStyle = ColorPaletteHolder.textStyle(ColorKt.UnspecifiedColor, ScreenUtils.getDimensionPixelSize(R.dimen.dp_22), FontWeight.Companion.getMedium(), defaultFontFamily);
        TextStyle smallTextStyle = ColorPaletteHolder.textStyle(ColorKt.UnspecifiedColor, ScreenUtils.getDimensionPixelSize(R.dimen.dp_11), FontWeight.Companion.getMedium(), defaultFontFamily);
        // dp_22, dp_16 and dp_11 fill titleLarge, bodyLarge and labelSmall; every other Material
        // slot keeps its default.
        typography = ColorPaletteHolder.typography(largeTextStyle, mediumTextStyle, smallTextStyle);
    }
}
