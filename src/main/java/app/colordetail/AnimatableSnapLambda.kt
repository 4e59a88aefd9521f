package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/**
 * 将 animatable 动画回到 0
 */
fun animatableSnapLambda(
   animatable: Animatable<Float, AnimationVector1D>
): suspend CoroutineScope.() -> Unit = {
   animatable.animateTo(0.0f)
}
