package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import app.sharing.WatermarkMode

class WatermarkAlphaProvider(
    private val pageState: State<WatermarkMode>,
    private val opacityAnimatable: Animatable<Float, AnimationVector1D>,
    private val mode: Int
) : () -> Float {

    override fun invoke(): Float {
        return when (mode) {
            // The animated value is divided by 100, so 40 becomes alpha 0.4. Outside Active mode
            // the alpha is always 1.
            0 -> if (pageState.value == WatermarkMode.Active) opacityAnimatable.value / 100f else 1f
            else -> if (pageState.value == WatermarkMode.Active) opacityAnimatable.value / 100f else 1f
        }
    }
}
