package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * 将 animatable 动画到 offset 对应的位置
 */
fun animatableOffsetLambda(
   animatable: Animatable<Float, AnimationVector1D>,
   offset: Offset
): suspend CoroutineScope.() -> Unit = {
   animatable.animateTo(offset.x)
}
