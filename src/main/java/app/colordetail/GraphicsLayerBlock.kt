/*
 * Builds a graphicsLayer block that applies animated values to a layer, depending on which of two
 * states currently holds DetailStatus.Saving or DetailStatus.Finished. A private mode, fixed by
 * which public constructor is called, decides the roles. In mode 0 the watermark state drives
 * scale and translation and the share state drives alpha; in mode 1 the roles are swapped. Every
 * call reads the states and animatables afresh, so the layer follows whatever animates those
 * values elsewhere.
 */
package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.sharing.DetailStatus

/**
 * graphicsLayer block driven by two states. Each state counts as active while it holds
 * [WatermarkMode] or [DetailStatus]. The first constructor (mode 0) applies the four-value
 * transform for [watermarkState] and the single value for [shareState]; the second
 * constructor (mode 1) swaps which state gets which.
 */
class GraphicsLayerBlock private constructor(
    private val mode: Int,
    private val watermarkState: State<Any?>,
    private val watermarkAlpha: Animatable<Float, AnimationVector1D>,
    private val watermarkScale: Animatable<Float, AnimationVector1D>,
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val shareState: State<Any?>,
    private val offsetY: Animatable<Float, AnimationVector1D>
) : (GraphicsLayerScope) -> Unit {
    /**
     * Mode 0. The two public constructors differ only in where the second State sits (fifth here,
     * third below), and that parameter order is what lets overload resolution tell them apart.
     */
    constructor(
        watermarkState: State<Any?>,
        watermarkAlpha: Animatable<Float, AnimationVector1D>,
        watermarkScale: Animatable<Float, AnimationVector1D>,
        offsetX: Animatable<Float, AnimationVector1D>,
        shareState: State<Any?>,
        offsetY: Animatable<Float, AnimationVector1D>
    ) : this(
        0,
        watermarkState,
        watermarkAlpha,
        watermarkScale,
        offsetX,
        shareState,
        offsetY
    )

    constructor(
        watermarkState: State<Any?>,
        watermarkAlpha: Animatable<Float, AnimationVector1D>,
        shareState: State<Any?>,
        watermarkScale: Animatable<Float, AnimationVector1D>,
        offsetX: Animatable<Float, AnimationVector1D>,
        offsetY: Animatable<Float, AnimationVector1D>
    ) : this(
        1,
        watermarkState,
        watermarkAlpha,
        watermarkScale,
        offsetX,
        shareState,
        offsetY
    )

    override fun invoke(scope: GraphicsLayerScope) {
        // The watermark state is tested first, so when both states are active only its branch
        // applies. When neither state is active, this block assigns no property at all.
        when (mode) {
            0 -> {
                if (watermarkState.value == DetailStatus.Saving || watermarkState.value == DetailStatus.Finished) {
                    // In this mode watermarkAlpha feeds both scale axes and watermarkScale feeds
                    // translationY. For example, a watermarkAlpha value of 1.25 enlarges the layer
                    // by a quarter on each axis.
                    scope.scaleX = (watermarkAlpha.value)
                    scope.scaleY = (watermarkAlpha.value)
                    scope.translationY = (watermarkScale.value)
                    scope.translationX = (offsetX.value)
                } else if (shareState.value == DetailStatus.Saving || shareState.value == DetailStatus.Finished) {
                    scope.alpha = (offsetY.value)
                }
            }
            else -> {
                if (watermarkState.value == DetailStatus.Saving || watermarkState.value == DetailStatus.Finished) {
                    scope.alpha = (watermarkAlpha.value)
                } else if (shareState.value == DetailStatus.Saving || shareState.value == DetailStatus.Finished) {
                    scope.scaleX = (watermarkScale.value)
                    scope.scaleY = (watermarkScale.value)
                    scope.translationY = (offsetX.value)
                    scope.translationX = (offsetY.value)
                }
            }
        }
    }
}
