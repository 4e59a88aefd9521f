/*
 * Places a row of item placeables shifted by the animated scroll value, then places one indicator
 * placeable that tracks the selected item. With vertical true the items run along x and are
 * centered in heightRef; otherwise they run along y and are centered in widthRef. The indicator's
 * main-axis position is the current item's center, moved toward the neighbor's center by the
 * fraction in offsetState. When snapping is on and the animatable is idle, a pass may launch a
 * coroutine on the shared animatable if the neighbor item lies outside the visible extent. Later
 * placement passes then read the updated value.
 */
package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// [offsets] holds three entries per item: start, center and end.
class PlacementLambda(private val animatable: Animatable<Float, AnimationVector1D>, private val placeables: ArrayList<Placeable>, private val placeable: Placeable, private val vertical: Boolean, private val offsets: IntArray, private val snapEnabled: Boolean, private val widthRef: Ref.IntRef, private val coroutineScope: CoroutineScope, private val heightRef: Ref.IntRef, private val spacing: Int, private val indexState: State<Int>, private val offsetState: State<Float>) :  (Placeable.PlacementScope) -> Unit {
    /**
     * Reads the scroll offset once, so the items, the indicator and any launched coroutine in this
     * pass all use the same value.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        val measuredWidth = this.animatable.value
        // i only marks the first item. i2 holds the running main-axis position and starts with
        // half the spacing, so items sit one spacing apart with half a gap before the first.
        var i = 0
        var i2 = 0
        for (placeable in this.placeables) {
            val i3 = i + 1
            val placeable2: Placeable = placeable
            if (i == 0) {
                i2 += spacing / 2
            }
            // The advance is the item's size along the axis it is placed on: width when laid out
            // along x, height when laid out along y.
            val advance = if (this.vertical) {
                with(scope) {
                    placeable2.placeRelative(i2 + measuredWidth.roundToInt(), (heightRef.element - placeable2.height) / 2)
                }
                placeable2.width
            } else {
                with(scope) {
                    placeable2.placeRelative((widthRef.element - placeable2.width) / 2, i2 + measuredWidth.roundToInt())
                }
                placeable2.height
            }
            i2 += advance + spacing
            i = i3
        }
        val xPos: Int
        if (this.vertical) {
            // offsets stores start, center and end for each item, so index*3+1 is the current
            // center. An out-of-range index falls back to 0.
            val centerIndex = this.indexState.value * 3 + 1
            val center = if (centerIndex >= 0 && centerIndex < this.offsets.size) this.offsets[centerIndex] else 0
            val z = this.offsetState.value >= 0.0f
            val i4 = center - this.placeable.width / 2
            // The neighbor is the next item when offsetState is non-negative and the previous item
            // otherwise. Past either end the lookup falls back to the current center, so the
            // distance is 0 and the indicator stops moving.
            val nextCenterIndex = (this.indexState.value + (if (z) 1 else -1)) * 3 + 1
            val end = (if (nextCenterIndex >= 0 && nextCenterIndex < this.offsets.size) this.offsets[nextCenterIndex] else center) - center
            // For a previous neighbor the distance is negated, so a negative offsetState still
            // moves toward it. For example, previous center 50 and current center 150 give end
            // -100 and i5 100, and an offsetState of -0.5 shifts the indicator by -50.
            val i5 = if (!z) 0 - end else end
            // Snap checks are skipped while the animatable is running, so launches happen only
            // from a settled scroll value.
            if (snapEnabled && !this.animatable.isRunning) {
                if (this.offsetState.value > 0) {
                    val nextEndIndex = (this.indexState.value + 1) * 3 + 2
                    val getEnd2 = if (nextEndIndex >= 0 && nextEndIndex < this.offsets.size) this.offsets[nextEndIndex]
                        else IndicatorsInfo.getEnd(this.indexState.value, this.offsets)
                    // Visible content ends at width minus scroll, so a negative result means the
                    // next item's end lies past that edge by this many pixels. For example, width
                    // 300, scroll -100 and end 450 give -50.
                    val measuredWidth2 = ((this.widthRef.element.toFloat() - measuredWidth) - getEnd2).toFloat()
                    if (measuredWidth2 < 0.0f) {
                        this.coroutineScope.launch { AnimateToFloatSum(animatable, measuredWidth, measuredWidth2) }
                    } else {
                        val getStart =
                            IndicatorsInfo.getStart(indexState.value + 1, this.offsets)
                        val sign =
                            this.widthRef.element.toFloat() - measuredWidth - getStart
                        val widthFloat = this.widthRef.element
                        // Since sign is width - scroll - start, sign > width reduces to start <
                        // -scroll, meaning the next item begins before the visible near edge.
                        if (sign > widthFloat) {
                            this.coroutineScope.launch { AnimateNegativeOffset(animatable, getStart) }
                        }
                    }
                } else if (this.offsetState.value < 0) {
                    val previousStartIndex = (this.indexState.value - 1) * 3
                    val end3 = if (previousStartIndex >= 0 && previousStartIndex < this.offsets.size) this.offsets[previousStartIndex]
                        else IndicatorsInfo.getStart(this.indexState.value, this.offsets)
                    // The result is positive when the previous item's start lies before the
                    // visible edge at -scroll. animateOffset then targets scroll + sign2, which
                    // equals -start. For example, scroll -200 and start 120 give sign2 80 and a
                    // target of -120.
                    val sign2 =
                        (-measuredWidth) - end3
                    if (sign2 > 0) {
                        this.coroutineScope.launch { animateOffset(animatable, measuredWidth, sign2) }
                    } else {
                        val end4 =
                            IndicatorsInfo.getEnd(indexState.value - 1, this.offsets)
                        // This is equivalent to end4 > width - scroll, meaning the previous item's
                        // end lies past the far visible edge.
                        if ((-measuredWidth) - end4 < (-this.widthRef.element).toFloat()) {
                            this.coroutineScope.launch { AnimateOffsetFromRefAlt(animatable, widthRef.element, end4) }
                        }
                    }
                }
            }
            // For example, center 150, indicator width 20, neighbor distance 100, offsetState 0.5
            // and scroll -30 give 140 + 50 - 30 = 160.
            val measuredWidth3 = this.offsetState.value * i5.toFloat() + i4.toFloat() + measuredWidth
            xPos = measuredWidth3.roundToInt()
        } else {
            // In the y layout the indicator is centered on x, and only y tracks the selection.
            xPos = (this.widthRef.element - this.placeable.width) / 2
        }
        val yPos: Int
        if (this.vertical) {
            yPos = (this.heightRef.element - this.placeable.height) / 2
        } else {
            // This mirrors the x computation above, with heights and heightRef in place of widths
            // and widthRef, and calls its own set of snap functions.
            val centerIndex2 = this.indexState.value * 3 + 1
            val center2 = if (centerIndex2 >= 0 && centerIndex2 < this.offsets.size) this.offsets[centerIndex2] else 0
            val z2 =
                this.offsetState.value >= 0.0f
            val i6 = center2 - this.placeable.height / 2
            val nextCenterIndex2 = (this.indexState.value + (if (z2) 1 else -1)) * 3 + 1
            val end6 = (if (nextCenterIndex2 >= 0 && nextCenterIndex2 < this.offsets.size) this.offsets[nextCenterIndex2] else center2) - center2
            val i7 = if (!z2) 0 - end6 else end6
            if (snapEnabled && !this.animatable.isRunning) {
                if (this.offsetState.value > 0) {
                    val nextEndIndex2 = (this.indexState.value + 1) * 3 + 2
                    val getEnd7 = if (nextEndIndex2 >= 0 && nextEndIndex2 < this.offsets.size) this.offsets[nextEndIndex2]
                        else IndicatorsInfo.getEnd(this.indexState.value, this.offsets)
                    val measuredWidth4 = ((this.heightRef.element.toFloat() - measuredWidth) - getEnd7).toFloat()
                    if (measuredWidth4 < 0.0f) {
                        this.coroutineScope.launch { AnimateOffsetBy(animatable, measuredWidth, measuredWidth4) }
                    } else {
                        val getStart2 =
                            IndicatorsInfo.getStart(indexState.value + 1, this.offsets)
                        val sign3 =
                            this.heightRef.element.toFloat() - measuredWidth - getStart2
                        val heightVal = this.heightRef.element
                        if (sign3 > heightVal) {
                            this.coroutineScope.launch { AnimateToNegatedOffset(animatable, getStart2) }
                        }
                    }
                } else if (this.offsetState.value < 0) {
                    val previousStartIndex2 = (this.indexState.value - 1) * 3
                    val end8 = if (previousStartIndex2 >= 0 && previousStartIndex2 < this.offsets.size) this.offsets[previousStartIndex2]
                        else IndicatorsInfo.getStart(this.indexState.value, this.offsets)
                    val sign4 =
                        (-measuredWidth) - end8
                    if (sign4 > 0) {
                        this.coroutineScope.launch { AnimateToFloatRange(animatable, measuredWidth, sign4) }
                    } else {
                        val end9 =
                            IndicatorsInfo.getEnd(indexState.value - 1, this.offsets)
                        if ((-measuredWidth) - end9 < (-this.heightRef.element).toFloat()) {
                            this.coroutineScope.launch { AnimateOffsetFromRef(animatable, heightRef.element, end9) }
                        }
                    }
                }
            }
            val measuredWidth5 = this.offsetState.value * i7.toFloat() + i6.toFloat() + measuredWidth
            yPos = measuredWidth5.roundToInt()
        }
        // The indicator is placed after every item, so with equal z-index it draws above them.
        with(scope) {
            placeable.placeRelative(xPos, yPos)
        }
    }
}
