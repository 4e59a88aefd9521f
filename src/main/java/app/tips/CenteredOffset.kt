package app.tips

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import screen.ScreenUtils

/**
 * Offset that centers a square of [size] (scaled by the screen density)
 * on the point ([offsetX], [offsetY]).
 */
class CenteredOffset(
    @JvmField val offsetX: Int,
    @JvmField val size: Float,
    @JvmField val offsetY: Int
) : (Density) -> IntOffset {

    /**
     * The density argument is not read; scaling uses ScreenUtils.density, so the shift ignores the
     * caller's density.
     */
    override fun invoke(density: Density): IntOffset {
        // Truncates after scaling, then halves: size 24 at density 2.75 gives 66, so l is 33.
        val l = ((size * ScreenUtils.density).toInt()) / 2
        return IntOffset(
            offsetX - l,
            offsetY - l
        )
    }
}
