/*
 * Acts as a single callback object whose behaviour is picked by caseIndex, with its four untyped
 * captures cast to what that case needs. Case 0 takes a color group, sends a ColorGroupSelected
 * intent to the view model and binds the group into the color view; every other index treats the
 * argument as a graphics layer and copies current animation values onto it.
 */
package app.colorgame

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.color.model.PaintSessionModel
import com.melnelia.color.view.ColorView
import ui.events.ColorGroupSelected

class ColorAnimationHolder(
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val context = p1
        when (caseIndex) {
            0 -> {
                // A capture or argument of the wrong type makes these casts throw
                // ClassCastException.
                val group = context as PaintSessionModel.ColorGroupInfo
                val viewModel = capture0 as ColorPaintViewModel
                val intent = ColorGroupSelected(group)
                viewModel.handleIntent(intent)
                val container = capture1 as ColorView
                val state = capture2 as MutableState<ColorView?>
                val currentGroupId = capture3 as MutableIntState
                ColorGroupScreen.bindColorGroup(container, state, group, currentGroupId)
                return Unit
            }
            else -> {
                // Copies the current animation values onto the graphics layer
                context as GraphicsLayerScope
                val scaleAnim = capture0 as Animatable<*, *>
                context.iLIIIIilI1ilI((scaleAnim.iilLiILi() as Number).toFloat())
                // capture0 is read again here, so the first two layer setters receive the same
                // value.
                val scaleYAnim = capture0 as Animatable<*, *>
                context.IIiLLLI1IIi11((scaleYAnim.iilLiILi() as Number).toFloat())
                val rotationAnim = capture1 as Animatable<*, *>
                context.i1iL1ILlll1lL((rotationAnim.iilLiILi() as Number).toFloat())
                val xAnim = capture2 as Animatable<*, *>
                context.iILLIILii((xAnim.iilLiILi() as Number).toFloat())
                val alphaAnim = capture3 as Animatable<*, *>
                context.IIILLlIi1IilI((alphaAnim.iilLiILi() as Number).toFloat())
                return Unit
            }
        }
    }
}
