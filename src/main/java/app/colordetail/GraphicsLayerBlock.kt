package app.colordetail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.sharing.DetailStatus
import app.sharing.WatermarkMode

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
     * Mode 0: watermarkState drives the four calls and shareState drives the single call.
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

    /**
     * Only the position of shareState tells the two constructors apart: third here, fifth in the
     * first.
     */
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
        // watermarkState is checked first. shareState counts only when watermarkState is inactive,
        // so at most one branch runs. If neither state is active, nothing is set.
        when (mode) {
            0 -> {
                if (watermarkState.value == WatermarkMode || watermarkState.value == DetailStatus) {
                    // watermarkAlpha's value feeds two setters.
                    scope.iLIIIIilI1ilI(watermarkAlpha.iilLiILi())
                    scope.IIiLLLI1IIi11(watermarkAlpha.iilLiILi())
                    scope.iILLIILii(watermarkScale.iilLiILi())
                    scope.IIILLlIi1IilI(offsetX.iilLiILi())
                } else if (shareState.value == WatermarkMode || shareState.value == DetailStatus) {
                    // In mode 0 offsetY is used only here.
                    scope.i1iL1ILlll1lL(offsetY.iilLiILi())
                }
            }
            else -> {
                if (watermarkState.value == WatermarkMode || watermarkState.value == DetailStatus) {
                    // Mode 1 swaps the roles: watermarkAlpha gets the single call.
                    scope.i1iL1ILlll1lL(watermarkAlpha.iilLiILi())
                } else if (shareState.value == WatermarkMode || shareState.value == DetailStatus) {
                    // watermarkScale's value feeds two setters, and offsetX and offsetY fill the
                    // other two.
                    scope.iLIIIIilI1ilI(watermarkScale.iilLiILi())
                    scope.IIiLLLI1IIi11(watermarkScale.iilLiILi())
                    scope.iILLIILii(offsetX.iilLiILi())
                    scope.IIILLlIi1IilI(offsetY.iilLiILi())
                }
            }
        }
    }
}
