/*
 * Offset lambda with x 0 and y equal to height minus fraction times ScreenUtils.density,
 * truncated; height 300, fraction 20 and density 2.5 give 250.
 */
package app.tips

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import screen.ScreenUtils

// 自定义偏移量
class ProgressOffsetLambda(
    private val height: Int,
    private val fraction: Float
) : (Density) -> IntOffset {

    override fun invoke(p1: Density): IntOffset {
        return IntOffset(0, (height - (fraction * ScreenUtils.density).toInt()))
    }
}
