package app.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RippleNode (
    val interactionSource: InteractionSource,
    val targetAlpha: Float
) : Modifier.Node(), DrawModifierNode {
    val alphaAnimatable = Animatable(1f)
    var rippleSource: Job? = null
    var rippleJob: Job? = null

    override fun onAttach() {
        // Coroutines in this scope are cancelled when the node detaches, which ends the
        // collection.
        val runner = coroutineScope
        runner.launch {
            // react to interactions while the node is attached
            val interactionFlow = interactionSource.interactions

            // collectLatest cancels the handling of an earlier interaction as soon as a newer one
            // arrives.
            interactionFlow.collectLatest { interaction ->
                when (interaction) {
                    // A press shrinks the content; release or cancel grows it back once the press
                    // animation has finished.
                    is PressInteraction.Press -> rippleJob = runner.launch { rippleFadeIn(0L) }
                    is PressInteraction.Release, is PressInteraction.Cancel ->
                        rippleSource = runner.launch { rippleFadeOut() }
                }
            }
        }
    }

    override fun ContentDrawScope.draw() {
        // scale the content around its center by the animated value
        val alpha = alphaAnimatable.value
        scale(alpha) {
            this@draw.drawContent()
        }
    }
}
