package overlay

import app.color.model.ColorStyle
import app.render.ImageRenderer

/**
 * Top layer of the colouring canvas (over ImageRenderer's colour mesh and brush layer). Holds the
 * textures and style it is configured with; animating is true while its animation runs, and then
 * every redraw of the owner also requests a GL frame.
 */
class OverlayRenderer(val owner: ImageRenderer) {
    var sketchStyle: ColorStyle = ColorStyle.Colored
    var enabled = true
    var animating = false
    var textures: IntArray = IntArray(0)

    /** The mask, base and (when present) colour textures, in that order. */
    fun setOverlay(vararg textures: Int) {
        this.textures = textures.copyOf()
    }
}
