package app.theme;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.LinearGradient;

import kotlin.collections.il1I1IlL11_2;

/**
 * This class holds packed color longs and two-color gradient brushes. Fields and static blocks run
 * top to bottom on first access. No field reads another, so their order can change.
 */
public abstract class AppColors {

    // Colors computed without being stored
    static {
        ColorKt.IlLL11iiiIlLL(4294440434L);
        ColorKt.IlLL11iiiIlLL(4294961090L);
    }

    /**
     * Same value as colorPeach and colorSalmon. They are separate fields, so changing one leaves
     * the others as they are.
     */
    public static final long colorSunset = ColorKt.IlLL11iiiIlLL(4294945365L);

    /**
     * Pure white color (0xFFFFFFFF).
     */
    public static final long colorWhite = ColorKt.IlLL11iiiIlLL(4294967295L);

    /**
     * Pure black color (0xFF000000).
     */
    public static final long colorBlack = ColorKt.IlLL11iiiIlLL(4278190080L);

    /**
     * Same value as colorError, colorDanger and colorAlert. Each must be edited on its own to keep
     * them matching.
     */
    public static final long colorRed = ColorKt.IlLL11iiiIlLL(4294440434L);

    /**
     * Transparent color.
     */
    public static final long colorTransparent = ColorKt.i1iL1ILlll1lL(0);

    public static final long colorShadow = ColorKt.IlLL11iiiIlLL(2147483648L);

    static {
        ColorKt.IlLL11iiiIlLL(2164260863L);
    }

    /**
     * Same value as colorTabActive.
     */
    public static final long colorNavInactive = ColorKt.IlLL11iiiIlLL(4281545523L);

    /**
     * Same value as colorTabMuted and colorButtonMuted.
     */
    public static final long colorNavMuted = ColorKt.IlLL11iiiIlLL(4284900966L);

    static {
        ColorKt.IlLL11iiiIlLL(2147483648L);
    }

    public static final long colorTabActive = ColorKt.IlLL11iiiIlLL(4281545523L);

    public static final long colorTabMuted = ColorKt.IlLL11iiiIlLL(4284900966L);

    public static final long colorHighlight = ColorKt.IlLL11iiiIlLL(4294861935L);

    public static final long colorButtonMuted = ColorKt.IlLL11iiiIlLL(4284900966L);

    /**
     * Same value as colorWhite, colorBackground and colorIvory.
     */
    public static final long colorOnPrimary = ColorKt.IlLL11iiiIlLL(4294967295L);

    /**
     * Same value as colorWarmGray.
     */
    public static final long colorLabel = ColorKt.IlLL11iiiIlLL(4289551923L);

    public static final long colorError = ColorKt.IlLL11iiiIlLL(4294440434L);

    public static final long colorBackground = ColorKt.IlLL11iiiIlLL(4294967295L);

    static {
        ColorKt.IlLL11iiiIlLL(4294960253L);
    }

    public static final long colorWarmGray = ColorKt.IlLL11iiiIlLL(4289551923L);

    public static final long colorCoral = ColorKt.IlLL11iiiIlLL(4294440176L);

    static {
        Brush.Companion.i1iL1ILlll1lL(il1I1IlL11_2.iLIIL1IiL1i(new Color[]{new Color(ColorKt.IlLL11iiiIlLL(4294962392L)), new Color(ColorKt.IlLL11iiiIlLL(4294440176L))}));
    }

    public static final long colorPeach = ColorKt.IlLL11iiiIlLL(4294945365L);

    public static final long colorBlush = ColorKt.IlLL11iiiIlLL(4292269782L);

    static {
        ColorKt.IlLL11iiiIlLL(4294967295L);
        ColorKt.IlLL11iiiIlLL(4294967295L);
        ColorKt.IlLL11iiiIlLL(4294946374L);
        ColorKt.IlLL11iiiIlLL(4288848546L);
    }

    public static final long colorDanger = ColorKt.IlLL11iiiIlLL(4294440434L);

    public static final long colorAlert = ColorKt.IlLL11iiiIlLL(4294440434L);

    public static final long colorMist = ColorKt.IlLL11iiiIlLL(4291611852L);

    static {
        Brush.Companion.i1iL1ILlll1lL(il1I1IlL11_2.iLIIL1IiL1i(new Color[]{new Color(ColorKt.IlLL11iiiIlLL(4294961090L)), new Color(ColorKt.IlLL11iiiIlLL(4294967295L))}));
        Brush.Companion.i1iL1ILlll1lL(il1I1IlL11_2.iLIIL1IiL1i(new Color[]{new Color(ColorKt.IlLL11iiiIlLL(4294967295L)), new Color(ColorKt.IlLL11iiiIlLL(4294967295L))}));
    }

    /**
     * Sunrise gradient brush.
     */
    public static final LinearGradient sunriseBrush = Brush.Companion.i1iL1ILlll1lL(il1I1IlL11_2.iLIIL1IiL1i(new Color[]{new Color(ColorKt.IlLL11iiiIlLL(4294955661L)), new Color(ColorKt.IlLL11iiiIlLL(4294945365L))}));

    /**
     * Gradient brush whose start and end colors are the same.
     */
    public static final LinearGradient uniformBrush = Brush.Companion.i1iL1ILlll1lL(il1I1IlL11_2.iLIIL1IiL1i(new Color[]{new Color(ColorKt.IlLL11iiiIlLL(4294957987L)), new Color(ColorKt.IlLL11iiiIlLL(4294957987L))}));

    /** Ivory color (0xFFFFFFFF). */
    public static final long colorIvory = ColorKt.IlLL11iiiIlLL(4294967295L);

    public static final long colorSalmon = ColorKt.IlLL11iiiIlLL(4294945365L);

    /**
     * Second sunrise gradient brush.
     */
    public static final LinearGradient sunriseBrushB = Brush.Companion.i1iL1ILlll1lL(il1I1IlL11_2.iLIIL1IiL1i(new Color[]{new Color(ColorKt.IlLL11iiiIlLL(4294962640L)), new Color(ColorKt.IlLL11iiiIlLL(4294956446L))}));
}
