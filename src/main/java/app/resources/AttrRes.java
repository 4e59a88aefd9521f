/*
 * Maps attribute names used by tab, text, image and aspect-ratio styling to integer resource ids.
 * Every field is public, static and not final, so none is a compile-time constant: each read
 * happens at run time, the fields cannot serve as switch case labels, and any class may overwrite
 * one, which every later reader then sees.
 */
package app.resources;

public abstract class AttrRes {
    /**
     * Fields are listed in no name or value order, so look one up by name rather than by position.
     */
    public static int collapsiblePaddingBottom = 2130968843;
    public static int tabInlineLabel = 2130969659;
    public static int tabIconTintMode = 2130969649;
    public static int tabBackground = 2130969643;
    public static int tabTextColor = 2130969675;
    public static int tabMinWidth = 2130969661;
    public static int tabScrollPaddingEnabled = 2130969670;
    public static int tabIconTint = 2130969648;
    public static int tabSelectedTextColor = 2130969671;
    public static int tabMode = 2130969662;
    public static int tabIndicatorGravity = 2130969655;
    public static int tabUnboundedRipple = 2130969676;
    public static int tabIndicatorFullWidth = 2130969654;
    public static int tabContentStart = 2130969645;
    public static int tabPaddingTop = 2130969667;
    public static int tabPadding = 2130969663;
    public static int tabEllipsizeEnabled = 2130969646;
    public static int tabPaddingBottom = 2130969664;
    public static int tabIndicatorPaddingBottom = 2130969657;
    public static int tabIndicatorAnimationDuration = 2130969651;
    /**
     * The two ellipsis entries differ by one and sit among the tab fields rather than beside each
     * other.
     */
    public static int ellipsisTextViewStyle = 2130969009;
    public static int tabIndicatorHeight = 2130969656;
    public static int tabTextAppearance = 2130969673;
    public static int ellipsis = 2130969008;
    public static int tabIndicatorColor = 2130969653;
    public static int tabPaddingStart = 2130969666;
    public static int tabIndicatorPaddingTop = 2130969658;
    public static int tabIndicator = 2130969650;
    public static int tabScrollPadding = 2130969669;
    public static int imageScale = 2130969140;
    public static int tabContentEnd = 2130969644;
    /**
     * aspectImageViewStyle and aspectRatio also hold adjacent values.
     */
    public static int aspectImageViewStyle = 2130968685;
    public static int tabMaxWidth = 2130969660;
    public static int divImageStyle = 2130968975;
    public static int tabTextBoldOnSelection = 2130969674;
    public static int tabRippleColor = 2130969668;
    public static int tabPaddingEnd = 2130969665;
    public static int tabGravity = 2130969647;
    public static int aspectRatio = 2130968686;
    public static int divTabIndicatorLayoutStyle = 2130968976;
    public static int divTextStyle = 2130968977;
}
