/*
 * Draws a pill-shaped switch track filled with the selected or unselected color, then a round
 * thumb, then at most one label beside the thumb. The label layouts are measured outside this
 * class and handed in through mutable states; invoke only reads them, and only when both label
 * strings are non-null. The thumb's x position is read from an animated state each time a frame is
 * drawn.
 */
package app.paint.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Dp
import kotlin.math.abs

class ColoredTextDrawer(
    val isSelected: Boolean,
    val selectedColor: Color,
    val unselectedColor: Color,
    val radius: Dp,
    val selectedLabelColor: Color,
    val unselectedLabelColor: Color,
    val labelSize: Dp,
    val animatedOffset: State<Float>,
    val selectedLabel: String?,
    val unselectedLabel: String?,
    val selectedLayout: MutableState<TextLayoutResult?>,
    val unselectedLayout: MutableState<TextLayoutResult?>,
    val labelSpacing: Dp,
    val textMeasurer: TextMeasurer,
    val textStyle: TextStyle,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val backgroundColor = if (isSelected) selectedColor else unselectedColor
            // With no topLeft or size given, the rectangle fills the whole draw area; corners use
            // half of radius, so 20.dp gives 10.dp corners.
            drawRoundRect(
                color = backgroundColor,
                cornerRadius = CornerRadius((radius / 2f).toPx(), (radius / 2f).toPx())
            )
            val labelTextColor = if (isSelected) selectedLabelColor else unselectedLabelColor
            // The circle's diameter is labelSize * 2, which is why the text spacing below reserves
            // that width; its y is the vertical middle.
            drawCircle(
                color = labelTextColor,
                radius = labelSize.toPx(),
                center = Offset(animatedOffset.value, size.height / 2f)
            )
            val finalSelectedLabel = selectedLabel
            // Track and thumb are already drawn, so a missing label only drops the text.
            if (finalSelectedLabel == null || unselectedLabel == null) {
                return
            }
            // Both layouts must be set whenever both labels are non-null, or these reads throw.
            val selectedResult = selectedLayout.value!!
            val unselectedResult = unselectedLayout.value!!
            val totalTextWidth = selectedResult.size.width
            val totalTextHeight = selectedResult.size.height
            val totalUnselectedTextWidth = unselectedResult.size.width
            val totalUnselectedTextHeight = unselectedResult.size.height
            // Width kept clear for the thumb: its diameter plus the gap, e.g. labelSize 8.dp and
            // labelSpacing 4.dp give 20.dp in pixels.
            val totalTextSpacing = (labelSize * 2f + labelSpacing).toPx()
            val currentLabel = if (isSelected) finalSelectedLabel else unselectedLabel
            // The selected label sits left of the thumb, the unselected one right of it.
            val textOffset = if (isSelected)
                // Example: width 200, spacing 40, text 60 gives x (200-40-60)/2 = 50; height 48
                // and text 20 give y 14. The unselected case adds 40, giving x 90. Through abs,
                // text wider than the room left still yields a positive x, e.g. -10 becomes 5.
                Offset(abs(size.width - totalTextSpacing - totalTextWidth) / 2f, abs(size.height - totalTextHeight) / 2f)
            else
                Offset(abs(size.width - totalTextSpacing - totalUnselectedTextWidth) / 2f + totalTextSpacing, abs(size.height - totalUnselectedTextHeight) / 2f)
            // This overload measures the string again; the stored layouts serve only to position
            // it.
            drawText(
                textMeasurer = textMeasurer,
                text = currentLabel,
                topLeft = textOffset,
                style = textStyle
            )
        }
    }
}
