/*
 * Two composables draw an animated two-state toggle on a Canvas, with optional text above and
 * under it. Each one turns the size in dp into pixel positions for the oval and animates between
 * the left and right position according to `rotation`. Text is measured once with a shared text
 * measurer. Everything is then passed to a remembered drawer object that serves as the Canvas draw
 * lambda. The first variant draws bitmap icons with dark alternatives; the second draws four
 * packed Compose colors.
 */
package app.paint.ui

import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import privacy.consent.AppContextHolder

@Composable
fun drawImageTextAnimated(rotation: Boolean, modifier: Modifier, scaleZoom: Float = 1f, width: Dp, height: Dp,
                          icon1: Int, icon1dark: Int = icon1, icon2: Int, icon2dark: Int, iconRadius: Dp,
                          textUpper: String? = null, textUnder: String? = null, style: TextStyle = LocalTextStyle.current)  {

    val density = LocalDensity.current
    // Gap between the oval and the top or bottom edge; for example, height 40dp and iconRadius
    // 16dp give 4dp, and with width 100dp the right target is 100-8-16 = 76dp against a left
    // target of 16dp.
    val rbOffset = ((height/2.0f) - iconRadius)

    // Target position of the oval in pixels, depending on the current side
    val rbPointR = with(density) { (width-(height-2.0f*iconRadius)-iconRadius).toPx() }
    val rbPointL = with(density) { iconRadius.toPx() }
    val ovalOffset = if (rotation) rbPointR else rbPointL
    // The returned State changes frame by frame whenever `rotation` flips the target, and the
    // drawer reads it while drawing, so the oval slides instead of jumping.
    val animatedOval = animateFloatAsState(targetValue = ovalOffset, label = "")

    val paramsText = rememberTextMeasurer()

    // `remember` has no keys, so the text is measured only on the first composition; a later
    // change to textUpper or style does not measure it again here.
    val textUpperMeasured = remember { mutableStateOf(textUpper?.let { paramsText.measure(it, style) }) }
    val textUnderMeasured = remember { mutableStateOf(textUnder?.let { paramsText.measure(it, style) }) }

    // Converted to whole pixels with roundToPx, so these are Ints; for example, height 40dp minus
    // 32dp at density 2 gives 16px.
    val spaceRadius = with(density) { (height-2.0f*iconRadius).roundToPx() }
    val widthFloat = with(density) { width.roundToPx() }
    val heightFloat = with(density) { height.roundToPx() }

    // Resource id 0 means no icon; a failed or non-bitmap load also gives no icon
    val icon1Image = remember {
        // getDrawable can throw for an unknown id, and a vector or other non-bitmap drawable fails
        // the `as?` cast; both cases end as null. Without keys, a new resource id after the first
        // composition is not loaded.
        val bitmap = if (icon1 != 0) {
            try {
                (AppCompatResources.getDrawable(AppContextHolder.appContext, icon1) as? BitmapDrawable)?.bitmap
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
        bitmap?.asImageBitmap()
    }
    val icon1darkImage = remember {
        val bitmap = if (icon1dark != 0) {
            try {
                (AppCompatResources.getDrawable(AppContextHolder.appContext, icon1dark) as? BitmapDrawable)?.bitmap
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
        bitmap?.asImageBitmap()
    }
    val icon2Image = remember {
        val bitmap = if (icon2 != 0) {
            try {
                (AppCompatResources.getDrawable(AppContextHolder.appContext, icon2) as? BitmapDrawable)?.bitmap
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
        bitmap?.asImageBitmap()
    }
    val icon2darkImage = remember {
        val bitmap = if (icon2dark != 0) {
            try {
                (AppCompatResources.getDrawable(AppContextHolder.appContext, icon2dark) as? BitmapDrawable)?.bitmap
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
        bitmap?.asImageBitmap()
    }

    // `scale` only changes how the content is drawn, so the layout still takes exactly width by
    // height.
    val modifier = modifier.size(width, height).scale(scaleZoom)
    // The drawer is rebuilt whenever any key changes. The measured-text states are not keys,
    // because the same State objects are always passed in.
    val drawScopeText = remember(rotation, icon2Image, widthFloat, heightFloat, icon1Image, animatedOval, iconRadius, spaceRadius, icon2darkImage, icon1darkImage, textUpper, textUnder, rbOffset, paramsText, style) {
        ColorPreviewDrawer(rotation, icon2Image, icon1Image, icon2darkImage, icon1darkImage,
            textUpper, textUnder, textUpperMeasured, textUnderMeasured, rbOffset, iconRadius,
            paramsText, style, widthFloat, heightFloat, animatedOval, spaceRadius)
    }

    // The drawer is passed as the onDraw block, so it must be callable on a DrawScope.
    Canvas(modifier, drawScopeText)
}

@Composable
fun drawColoredTextAnimated(rotation: Boolean, modifier: Modifier, scaleZoom: Float = 1f, width: Dp, height: Dp,
                            colorMiddleUpper: Long, colorMiddleUnder: Long, colorBorderUpper: Long, colorBorderUnder: Long,
                            iconRadius: Dp,
                            textUpper: String? = null, textUnder: String? = null, style: TextStyle = LocalTextStyle.current)  {

    val density = LocalDensity.current
    // Here the left target includes this gap as well: height 40dp and radius 16dp give a 4dp gap,
    // so the targets are 20dp and, for width 100dp, 80dp.
    val rbOffset = (height/2 - iconRadius)

    val rbPointR = with(density) { (width-rbOffset-iconRadius).toPx() }
    val rbPointL = with(density) { (rbOffset + iconRadius).toPx() }
    val ovalOffset = if (rotation) rbPointR else rbPointL

    val animatedOval = animateFloatAsState(targetValue = ovalOffset, label = "")

    val paramsText = rememberTextMeasurer()

    val textUpperMeasured = remember { mutableStateOf(textUpper?.let { paramsText.measure(it, style) }) }
    val textUnderMeasured = remember { mutableStateOf(textUnder?.let { paramsText.measure(it, style) }) }

    val modifier = modifier.size(width, height).scale(scaleZoom)
    val drawScopeText = remember(rotation, colorBorderUpper, colorBorderUnder, height, colorMiddleUpper, colorMiddleUnder, rbOffset, animatedOval, textUpper, textUnder, iconRadius, paramsText, style) {
        // Color(ULong) reads the value as a packed Compose color, including its color space, not
        // as an ARGB int; callers must therefore pass something like Color.value.toLong().
        ColoredTextDrawer(rotation, Color(colorBorderUpper.toULong()), Color(colorBorderUnder.toULong()), height, Color(colorMiddleUpper.toULong()), Color(colorMiddleUnder.toULong()), rbOffset, animatedOval,
                          textUpper, textUnder, textUpperMeasured, textUnderMeasured, iconRadius, paramsText, style)
    }

    Canvas(modifier, drawScopeText)
}
