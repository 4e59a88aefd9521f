/*
 * Defines the app's palette as static Compose color longs, each built by ColorKt.Color from a
 * packed ARGB value, plus three LinearGradient brushes built by ColorPaletteHolder.linearGradient
 * from two such colors. Field initializers and static blocks run once, in the order written, when
 * the class is first used. AppTypography reads several of these fields to build its text styles.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.LinearGradient;


/**
 * Abstract with only static members, so it serves as a namespace and cannot be instantiated
 * directly.
 */
public abstract class AppColors {

    // Colors computed without being stored
    static {
        ColorKt.Color(4294440434L);
        ColorKt.Color(4294961090L);
    }

    public static final long colorSunset = ColorKt.Color(4294945365L);

    /**
     * Pure white color (0xFFFFFFFF).
     */
    public static final long colorWhite = ColorKt.Color(4294967295L);

    /**
     * Pure black color (0xFF000000).
     */
    public static final long colorBlack = ColorKt.Color(4278190080L);

    /**
     * colorRed, colorError, colorDanger and colorAlert pass the same value, but each is a separate
     * field, so changing one leaves the others as they are.
     */
    public static final long colorRed = ColorKt.Color(4294440434L);

    /**
     * Transparent color.
     */
    public static final long colorTransparent = ColorKt.Color(0);

    public static final long colorShadow = ColorKt.Color(2147483648L);

    static {
        ColorKt.Color(2164260863L);
    }

    /**
     * colorNavInactive and colorTabActive share a value. AppTypography uses the first for
     * titleStyle and settingsLabelStyle and the second for dialogTitleStyle.
     */
    public static final long colorNavInactive = ColorKt.Color(4281545523L);

    /**
     * Same value as colorTabMuted and colorButtonMuted. AppTypography.bodyStyle takes its color
     * from here.
     */
    public static final long colorNavMuted = ColorKt.Color(4284900966L);

    static {
        ColorKt.Color(2147483648L);
    }

    public static final long colorTabActive = ColorKt.Color(4281545523L);

    public static final long colorTabMuted = ColorKt.Color(4284900966L);

    /**
     * Text color of AppTypography.bottomNavStyle.
     */
    public static final long colorHighlight = ColorKt.Color(4294861935L);

    public static final long colorButtonMuted = ColorKt.Color(4284900966L);

    public static final long colorOnPrimary = ColorKt.Color(4294967295L);

    /**
     * Same value as colorWarmGray. Used for AppTypography.libraryTabSelectedStyle.
     */
    public static final long colorLabel = ColorKt.Color(4289551923L);

    public static final long colorError = ColorKt.Color(4294440434L);

    /**
     * Color of AppTypography.buttonStyle.
     */
    public static final long colorBackground = ColorKt.Color(4294967295L);

    static {
        ColorKt.Color(4294960253L);
    }

    public static final long colorWarmGray = ColorKt.Color(4289551923L);

    public static final long colorCoral = ColorKt.Color(4294440176L);

    static {
        ColorPaletteHolder.linearGradient(ColorKt.Color(4294962392L), ColorKt.Color(4294440176L));
    }

    public static final long colorPeach = ColorKt.Color(4294945365L);

    public static final long colorBlush = ColorKt.Color(4292269782L);

    static {
        ColorKt.Color(4294967295L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4294946374L);
        ColorKt.Color(4288848546L);
    }

    public static final long colorDanger = ColorKt.Color(4294440434L);

    public static final long colorAlert = ColorKt.Color(4294440434L);

    public static final long colorMist = ColorKt.Color(4291611852L);

    static {
        ColorPaletteHolder.linearGradient(ColorKt.Color(4294961090L), ColorKt.Color(4294967295L));
        ColorPaletteHolder.linearGradient(ColorKt.Color(4294967295L), ColorKt.Color(4294967295L));
    }

    /**
     * Sunrise gradient brush.
     */
    public static final LinearGradient sunriseBrush = ColorPaletteHolder.linearGradient(ColorKt.Color(4294955661L), ColorKt.Color(4294945365L));

    /**
     * Gradient brush whose start and end colors are the same.
     */
    public static final LinearGradient uniformBrush = ColorPaletteHolder.linearGradient(ColorKt.Color(4294957987L), ColorKt.Color(4294957987L));

    /** Ivory color (0xFFFFFFFF). */
    public static final long colorIvory = ColorKt.Color(4294967295L);

    /**
     * Same value as colorSunset and colorPeach, which is also the end color passed to
     * sunriseBrush.
     */
    public static final long colorSalmon = ColorKt.Color(4294945365L);

    /**
     * Second sunrise gradient brush.
     */
    public static final LinearGradient sunriseBrushB = ColorPaletteHolder.linearGradient(ColorKt.Color(4294962640L), ColorKt.Color(4294956446L));
}
