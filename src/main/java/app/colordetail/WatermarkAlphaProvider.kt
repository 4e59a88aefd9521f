package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import app.sharing.DetailStatus

class WatermarkAlphaProvider(
    private val pageState: State<DetailStatus>,
    private val opacityAnimatable: Animatable<Float, AnimationVector1D>,
    private val mode: Int
) : () -> Float {

    override fun invoke(): Float {
        return when (mode) {
            // The animated value is divided by 100, so 40 becomes alpha 0.4. Outside Saving
            // the alpha is always 1.
            0 -> if (pageState.value == DetailStatus.Saving) opacityAnimatable.value / 100f else 1f
            else -> if (pageState.value == DetailStatus.Saving) opacityAnimatable.value / 100f else 1f
        }
    }
}
