package app.theme

import android.content.res.Resources
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Kotlin view of the theme holders: [AppColors] as Compose colours and [AppTypography] as is.
 * The Java holders keep colours as packed longs and build their fonts, styles and brushes through
 * the @JvmStatic builders here, because those Compose constructors cannot be called from Java.
 */
object ColorPaletteHolder {

    object AppColors {
        val colorSunset: Color get() = color(app.theme.AppColors.colorSunset)
        val colorWhite: Color get() = color(app.theme.AppColors.colorWhite)
        val colorBlack: Color get() = color(app.theme.AppColors.colorBlack)
        val colorRed: Color get() = color(app.theme.AppColors.colorRed)
        val colorTransparent: Color get() = color(app.theme.AppColors.colorTransparent)
        val colorShadow: Color get() = color(app.theme.AppColors.colorShadow)
        val colorNavInactive: Color get() = color(app.theme.AppColors.colorNavInactive)
        val colorNavMuted: Color get() = color(app.theme.AppColors.colorNavMuted)
        val colorTabActive: Color get() = color(app.theme.AppColors.colorTabActive)
        val colorTabMuted: Color get() = color(app.theme.AppColors.colorTabMuted)
        val colorHighlight: Color get() = color(app.theme.AppColors.colorHighlight)
        val colorButtonMuted: Color get() = color(app.theme.AppColors.colorButtonMuted)
        val colorOnPrimary: Color get() = color(app.theme.AppColors.colorOnPrimary)
        val colorLabel: Color get() = color(app.theme.AppColors.colorLabel)
        val colorError: Color get() = color(app.theme.AppColors.colorError)
        val colorBackground: Color get() = color(app.theme.AppColors.colorBackground)
        val colorWarmGray: Color get() = color(app.theme.AppColors.colorWarmGray)
        val colorCoral: Color get() = color(app.theme.AppColors.colorCoral)
        val colorPeach: Color get() = color(app.theme.AppColors.colorPeach)
        val colorBlush: Color get() = color(app.theme.AppColors.colorBlush)
        val colorDanger: Color get() = color(app.theme.AppColors.colorDanger)
        val colorAlert: Color get() = color(app.theme.AppColors.colorAlert)
        val colorMist: Color get() = color(app.theme.AppColors.colorMist)
        val colorIvory: Color get() = color(app.theme.AppColors.colorIvory)
        /** Frame of a work's picture (continue dialog), as My Gallery's items have it. */
        val PaintItemBackground: Color get() = colorIvory
        val colorSalmon: Color get() = color(app.theme.AppColors.colorSalmon)
        val sunriseBrush: Brush get() = app.theme.AppColors.sunriseBrush
        val uniformBrush: Brush get() = app.theme.AppColors.uniformBrush
        val sunriseBrushB: Brush get() = app.theme.AppColors.sunriseBrushB
    }

    object AppTypography {
        val rubikFontFamily: FontFamily get() = app.theme.AppTypography.rubikFontFamily
        val dinFontFamily: FontFamily get() = app.theme.AppTypography.dinFontFamily
        val titleStyle: TextStyle get() = app.theme.AppTypography.titleStyle
        val titleLargeStyle: TextStyle get() = app.theme.AppTypography.titleLargeStyle
        val bodyStyle: TextStyle get() = app.theme.AppTypography.bodyStyle
        val bodyMutedStyle: TextStyle get() = app.theme.AppTypography.bodyMutedStyle
        val settingsLabelStyle: TextStyle get() = app.theme.AppTypography.settingsLabelStyle
        val bottomNavStyle: TextStyle get() = app.theme.AppTypography.bottomNavStyle
        val bottomNavSelectedStyle: TextStyle get() = app.theme.AppTypography.bottomNavSelectedStyle
        val libraryTabStyle: TextStyle get() = app.theme.AppTypography.libraryTabStyle
        val libraryTabSelectedStyle: TextStyle get() = app.theme.AppTypography.libraryTabSelectedStyle
        val gradientTextStyle: TextStyle get() = app.theme.AppTypography.gradientTextStyle
        val buttonStyle: TextStyle get() = app.theme.AppTypography.buttonStyle
        val dialogTitleStyle: TextStyle get() = app.theme.AppTypography.dialogTitleStyle
        val labelStyle: TextStyle get() = app.theme.AppTypography.labelStyle
        val typography: Typography get() = app.theme.AppTypography.typography
    }

    val colorWhite: Color get() = AppColors.colorWhite
    val colorBackground: Color get() = AppColors.colorBackground
    val titleStyle: TextStyle get() = AppTypography.titleStyle
    val gradientTextStyle: TextStyle get() = AppTypography.gradientTextStyle

    /** A packed colour long (the result of ColorKt.Color) as a Compose colour. */
    @JvmStatic
    fun color(packed: Long): Color = Color(packed.toULong())

    /** Pixels to sp at the device density, as the dimension resources are read in pixels. */
    @JvmStatic
    fun pxToSp(px: Int): TextUnit = (px / Resources.getSystem().displayMetrics.scaledDensity).sp

    /** Two-or-more-colour linear gradient from packed colour longs. */
    @JvmStatic
    fun linearGradient(vararg colors: Long): LinearGradient =
        Brush.linearGradient(colors.map { color(it) }) as LinearGradient

    /** A resource font; a null weight leaves the default. */
    @JvmStatic
    fun font(resId: Int, weight: FontWeight?): Font = if (weight == null) Font(resId) else Font(resId, weight)

    /** A text style of colour, size (a dimension in pixels), weight and family. */
    @JvmStatic
    fun textStyle(packedColor: Long, fontSizePx: Int, fontWeight: FontWeight?, fontFamily: FontFamily?): TextStyle =
        TextStyle(color = color(packedColor), fontSize = pxToSp(fontSizePx), fontWeight = fontWeight, fontFamily = fontFamily)

    /**
     * A text style whose colour comes from [brush]; letter spacing and line height stay unset and
     * the background is transparent.
     */
    @JvmStatic
    fun brushTextStyle(brush: Brush, fontSizePx: Int, fontWeight: FontWeight?, fontFamily: FontFamily?): TextStyle =
        TextStyle(brush = brush, fontSize = pxToSp(fontSizePx), fontWeight = fontWeight, fontFamily = fontFamily, background = Color.Transparent)

    /** The Material typography with the three slots the app sets: titleLarge, bodyLarge and labelSmall. */
    @JvmStatic
    fun typography(titleLarge: TextStyle, bodyLarge: TextStyle, labelSmall: TextStyle): Typography =
        Typography(titleLarge = titleLarge, bodyLarge = bodyLarge, labelSmall = labelSmall)
}
