package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.LinearGradient;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.DefaultFontFamily;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextForegroundStyle;
import androidx.compose.ui.unit.TextUnit;

import app.cache3.DimenIds;
import app.cache3.FontResources;
import app.io.StreamUtils;
import kotlin.collections.I1iIIilLII1ii_2;
import kotlin.collections.il1I1IlL11_2;
import screen.ScreenUtils;
import ui.dimens.DimensionRes;

/**
 * Application typography definitions.
 */
public abstract class AppTypography {
    /**
     * Rubik font family.
     */
    public static final FontListFontFamily rubikFontFamily = new FontListFontFamily(I1iIIilLII1ii_2.IlLL11iiiIlLL(new Font[]{FontKt.i1lLLiILI(FontResources.rubik_regular, FontWeight.Il1iIlL1L, 4), FontKt.i1lLLiILI(FontResources.rubik_medium, FontWeight.Il1LL1lLLIl, 4), FontKt.i1lLLiILI(FontResources.rubik_bold, FontWeight.il1I1IlL11, 4)}));

    /**
     * DIN font family.
     */
    public static final FontListFontFamily dinFontFamily = new FontListFontFamily(I1iIIilLII1ii_2.IlLL11iiiIlLL(new Font[]{FontKt.i1lLLiILI(FontResources.din_regular, FontWeight.Il1iIlL1L, 4), FontKt.i1lLLiILI(FontResources.din_medium, FontWeight.Il1LL1lLLIl, 4), FontKt.i1lLLiILI(FontResources.din_bold, FontWeight.il1I1IlL11, 4)}));

    /**
     * This family holds a single font with no weight given, so it is the only candidate for any
     * weight asked of it. Only gradientTextStyle uses it, and only when isChineseLocale() is
     * false.
     */
    private static final FontListFontFamily glowingFontFamily = new FontListFontFamily(I1iIIilLII1ii_2.IlLL11iiiIlLL(new Font[]{FontKt.i1lLLiILI(FontResources.glowing_midnight, null, 6)}));

    /**
     * Title text style.
     */
    public static final TextStyle titleStyle = new TextStyle(AppColors.colorNavInactive, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimenIds.title_text_size)), FontWeight.Il1LL1lLLIl, rubikFontFamily, 0L, 0, 0L, 16777176);

    /**
     * White title text style.
     */
    public static final TextStyle titleLargeStyle = new TextStyle(AppColors.colorWhite, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimenIds.title_text_size)), FontWeight.Il1LL1lLLIl, rubikFontFamily, 0L, 0, 0L, 16777176);

    /**
     * Body text style.
     */
    public static final TextStyle bodyStyle = new TextStyle(AppColors.colorNavMuted, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimenIds.default_text_size)), FontWeight.Il1iIlL1L, rubikFontFamily, 0L, 0, 0L, 16777176);

    /**
     * White body text style.
     */
    public static final TextStyle bodyMutedStyle = new TextStyle(AppColors.colorWhite, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimenIds.default_text_size)), FontWeight.Il1iIlL1L, rubikFontFamily, 0L, 0, 0L, 16777176);

    /**
     * Settings label text style.
     */
    public static final TextStyle settingsLabelStyle = new TextStyle(AppColors.colorNavInactive, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimenIds.settings_label_text_size)), FontWeight.Il1iIlL1L, rubikFontFamily, 0L, 0, 0L, 16777176);

    /**
     * Bottom navigation text style.
     */
    public static final TextStyle bottomNavStyle = new TextStyle(AppColors.colorHighlight, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimenIds.bottom_nav_text_size)), FontWeight.Il1LL1lLLIl, rubikFontFamily, 0L, 0, 0L, 16777176);

    /**
     * Bottom navigation text style in regular weight.
     */
    public static final TextStyle bottomNavSelectedStyle = new TextStyle(AppColors.colorButtonMuted, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimenIds.bottom_nav_text_size)), FontWeight.Il1iIlL1L, rubikFontFamily, 0L, 0, 0L, 16777176);

    /**
     * Library tab text style.
     */
    public static final TextStyle libraryTabStyle = new TextStyle(AppColors.colorOnPrimary, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimenIds.library_tab_text_size)), FontWeight.Il1LL1lLLIl, rubikFontFamily, 0L, 0, 0L, 16777176);

    /**
     * Library tab text style in regular weight.
     */
    public static final TextStyle libraryTabSelectedStyle = new TextStyle(AppColors.colorLabel, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimenIds.library_tab_text_size)), FontWeight.Il1iIlL1L, rubikFontFamily, 0L, 0, 0L, 16777176);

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
        long gradientTextSize = ScreenUtils.isChineseLocale() ? StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimensionRes.dp_30)) : StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimensionRes.dp_23));
        // The gradient runs from gradientStartColor to gradientEndColor, in their order in the
        // array.
        long gradientStartColor = ColorKt.IlLL11iiiIlLL(4294948492L);
        long gradientEndColor = ColorKt.IlLL11iiiIlLL(4294538927L);
        LinearGradient gradientBrush = Brush.Companion.i1iL1ILlll1lL(il1I1IlL11_2.iLIIL1IiL1i(new Color[]{new Color(gradientStartColor), new Color(gradientEndColor)}));
        // spUnspecified leaves letter spacing and line height unset, so they come from whatever
        // style this one is merged with.
        long spUnspecified = TextUnit.IIILLlIi1IilI;
        long transparentColor = Color.iLlll1lIIL;

        // The text color comes from the brush rather than a solid color, and NaN is passed in
        // place of a fixed opacity. Arguments are positional: the second is the size picked above,
        // the sixth is the family, and the twelfth is transparentColor as the background. Null
        // slots set nothing.
        SpanStyle gradientSpanStyle = new SpanStyle(
                TextForegroundStyle.Companion.i1lLLiILI(gradientBrush, Float.NaN),
                gradientTextSize,
                FontWeight.Il1LL1lLLIl,
                null,
                null,
                gradientFontFamily,
                null,
                spUnspecified,
                null,
                null,
                null,
                transparentColor,
                null,
                null,
                null,
                null
        );

        // Integer.MIN_VALUE fills the int-backed slots where no value is wanted, and the
        // line-break slot gets 0.
        ParagraphStyle gradientParagraphStyle = new ParagraphStyle(
                Integer.MIN_VALUE,
                Integer.MIN_VALUE,
                spUnspecified,
                null,
                null,
                null,
                0,
                Integer.MIN_VALUE,
                null
        );

        // This block must stay below both font family fields, because it reads them and Java runs
        // static initializers in the order they appear.
        gradientTextStyle = new TextStyle(gradientSpanStyle, gradientParagraphStyle, null);
    }

    /**
     * Button text style.
     */
    public static final TextStyle buttonStyle = new TextStyle(AppColors.colorBackground, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimenIds.default_button_text_size)), FontWeight.Il1LL1lLLIl, rubikFontFamily, 0L, 0, 0L, 16777176);

    /**
     * Dialog title text style.
     */
    public static final TextStyle dialogTitleStyle = new TextStyle(AppColors.colorTabActive, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimenIds.dialog_title_text_size)), FontWeight.Il1LL1lLLIl, rubikFontFamily, 0L, 0, 0L, 16777176);

    /**
     * Label text style.
     */
    public static final TextStyle labelStyle = new TextStyle(AppColors.colorTabMuted, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimenIds.default_text_size)), FontWeight.Il1iIlL1L, rubikFontFamily, 0L, 0, 0L, 16777176);

    /**
     * This field is assigned in the static block below. The styles in this class read AppColors
     * fields, which are computed at run time, so first use of this class also initializes
     * AppColors.
     */
    public static final Typography typography;

    static {
        // Settings switch style, built but not kept
        new TextStyle(AppColors.colorWhite, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimenIds.settings_item_switch_text_size)), FontWeight.Il1iIlL1L, rubikFontFamily, 0L, 0, 0L, 16777176);

        // The three Material styles use the platform default family, not Rubik.
        DefaultFontFamily defaultFontFamily = FontFamily.iIlIi1LIli;
        // The last argument marks which arguments take their defaults. It is one above the
        // 16777176 used elsewhere, and that extra low bit covers the color, so the 0L here is not
        // used as a color.
        TextStyle mediumTextStyle = new TextStyle(0L, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimensionRes.dp_16)), FontWeight.Il1LL1lLLIl, defaultFontFamily, 0L, 0, 0L, 16777177);
        TextStyle largeTextStyle = new TextStyle(0L, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimensionRes.dp_22)), FontWeight.Il1LL1lLLIl, defaultFontFamily, 0L, 0, 0L, 16777177);
        TextStyle smallTextStyle = new TextStyle(0L, StreamUtils.toSp(ScreenUtils.getDimensionPixelSize(DimensionRes.dp_11)), FontWeight.Il1LL1lLLIl, defaultFontFamily, 0L, 0, 0L, 16777177);
        // dp_22, dp_16 and dp_11 fill the three given slots, and the 15807 flag leaves every other
        // Material slot at its default.
        typography = new Typography(largeTextStyle, mediumTextStyle, smallTextStyle, 15807);
    }
}
