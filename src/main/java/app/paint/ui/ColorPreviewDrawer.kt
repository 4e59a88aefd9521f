/*
 * Draws a colour preview into a DrawScope: a background bitmap stretched over the whole canvas, a
 * square thumb bitmap placed horizontally by progress, then a label on top. useFirstImage chooses
 * both the bitmap pair (primary or fallback) and the label (leftText or rightText). The left label
 * is centred in the width before a reserved span d, and the right one in the width after it. Text
 * layouts must already be stored in both MutableStates before a label is drawn.
 */
package app.paint.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Canvas drawing block for the colour preview: draws the full image and a thumb at the
 * current progress, then the label centred in the space beside the reserved width.
 */
class ColorPreviewDrawer(
    val useFirstImage: Boolean,
    val leftBitmap: ImageBitmap?,
    val rightBitmap: ImageBitmap?,
    val leftFallbackBitmap: ImageBitmap?,
    val rightFallbackBitmap: ImageBitmap?,
    val leftText: String?,
    val rightText: String?,
    val leftLayout: MutableState<TextLayoutResult?>,
    val rightLayout: MutableState<TextLayoutResult?>,
    val gap: Dp,
    val yOffset: Dp,
    val textMeasurer: TextMeasurer,
    val textStyle: TextStyle,
    val canvasWidth: Int,
    val canvasHeight: Int,
    val progress: State<Float>,
    val thumbSize: Int
) : Function1<DrawScope, Unit> {
    /**
     * Null bitmaps are skipped, so a missing image leaves its area undrawn; the label is drawn
     * last so it lies over both images.
     */
    override operator fun invoke(scope: DrawScope) {
        if (useFirstImage) {
            val lb = leftBitmap
            if (lb != null) {
                scope.drawImage(
                    image = lb,
                    dstOffset = IntOffset.Zero,
                    dstSize = IntSize(canvasWidth, canvasHeight)
                )
            }

            val rb = rightBitmap
            if (rb != null) {
                // toInt truncates, so a progress of 37.8 puts the thumb's left edge at x = 37; its
                // top is yOffset converted to pixels.
                val x = progress.value.toInt()
                val y = with(scope) { yOffset.roundToPx() }
                scope.drawImage(
                    image = rb,
                    dstOffset = IntOffset(x, y),
                    dstSize = IntSize(thumbSize, thumbSize)
                )
            }
        } else {
            val lfb = leftFallbackBitmap
            if (lfb != null) {
                scope.drawImage(
                    image = lfb,
                    dstOffset = IntOffset.Zero,
                    dstSize = IntSize(canvasWidth, canvasHeight)
                )
            }

            val rfb = rightFallbackBitmap
            if (rfb != null) {
                val x = progress.value.toInt()
                val y = with(scope) { yOffset.roundToPx() }
                scope.drawImage(
                    image = rfb,
                    dstOffset = IntOffset(x, y),
                    dstSize = IntSize(thumbSize, thumbSize)
                )
            }
        }

        if (leftText != null) {
            if (rightText != null) {
                // Both layouts are force-unwrapped, so drawing throws if either state still holds
                // null, even the one whose text is not shown.
                val resultResult = leftLayout.value!!
                val resultResult1 = rightLayout.value!!

                // Width reserved for the thumb and its gaps
                val d = with(scope) { (gap * 2 + yOffset).toPx() }
                val str = if (useFirstImage) leftText else rightText
                val intResult: Offset
                if (useFirstImage) {
                    val mathRound = scope.size.width
                    val floatResult = mathRound - d

                    val drawXInteger: IntSize = resultResult.size

                    // With width 400, d 100 and layout width 100, insetX = |300 - 100| = 200, so x
                    // = 100; height 200 and layout height 40 give y = 80.
                    val insetX = Math.abs(floatResult - drawXInteger.width)
                    val insetY = Math.abs(scope.size.height - drawXInteger.height)
                    intResult = Offset(insetX / 2, insetY / 2)
                } else {
                    val mathRound = scope.size.width
                    val floatResult = mathRound - d

                    val drawXInteger: IntSize = resultResult1.size

                    val insetX = Math.abs(floatResult - drawXInteger.width)
                    val insetY = Math.abs(scope.size.height - drawXInteger.height)
                    // Same centring using the right layout, shifted past d; the numbers above give
                    // x = 200.
                    intResult = Offset(insetX / 2 + d, insetY / 2)
                }
                // textMeasurer lays str out again with textStyle; the stored layouts only set the
                // offset.
                scope.drawText(
                    textMeasurer,
                    /* text */ str,
                    /* offset */ intResult,
                    /* style */ textStyle
                )
            }
        }
    }
}
