/*
 * Applies an infinite transition's animated value to a graphics layer: each invoke reads
 * state.II1LlI1i, converts it to Float and passes it to both iLIIIIilI1ilI and IIiLLLI1IIi11.
 */
package app.tips

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.ui.graphics.GraphicsLayerScope

class AnimatedScaleBlock(val state: InfiniteTransition.TransitionAnimationState, val kind: Int) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Every kind value, including any other than 0 and 1, reaches the same two calls with the
        // same value.
        when (kind) {
            0 -> {
                graphicsLayer.iLIIIIilI1ilI((state.II1LlI1i.getValue() as Number).toFloat())
                graphicsLayer.IIiLLLI1IIi11((state.II1LlI1i.getValue() as Number).toFloat())
            }
            1 -> {
                graphicsLayer.iLIIIIilI1ilI((state.II1LlI1i.getValue() as Number).toFloat())
                graphicsLayer.IIiLLLI1IIi11((state.II1LlI1i.getValue() as Number).toFloat())
            }
            else -> {
                graphicsLayer.iLIIIIilI1ilI((state.II1LlI1i.getValue() as Number).toFloat())
                graphicsLayer.IIiLLLI1IIi11((state.II1LlI1i.getValue() as Number).toFloat())
            }
        }
    }
}
