/*
 * Suspends while scale animates to 1.25f with Animatable's default animation spec.
 */
package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal class ZoomPulseEffect(private val scale: Animatable<Float, AnimationVector1D>) {
    suspend operator fun invoke() {
        scale.animateTo(1.25f)
    }
}
