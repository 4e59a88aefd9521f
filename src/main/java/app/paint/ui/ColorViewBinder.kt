/*
 * Configures a ColorView: it attaches the listener and category, then either switches the view
 * into a non-interactive replay at 120 frames per second or loads the palette as paint data. In
 * both cases it then sets the background colour and shadow type.
 */
package app.paint.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.colorview.ColorViewHolder
import app.gl.GlUtils
import app.color.model.PaletteManager
import app.color.model.ShadowType
import app.render.ColorMode
import app.render.ReplayFillMode
import app.replay.ReplayListener
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData

fun ColorViewBinder(
    view: ColorView,
    listener: ColorViewHolder,
    sourceData: ColorSourceData?,
    replay: Boolean,
    replayData: PaletteManager,
    replayListener: ReplayListener,
    renderBackground: Color,
    shadowType: ShadowType
) {
    view.setListener(listener)
    // setCategoryId receives null when sourceData is null.
    view.setCategoryId(sourceData?.category)
    if (replay) {
        view.setReplayData(replayData)
        view.interactionEnabled = false
        view.setFrameRate(120)
        // Switch the renderers into replay mode
        val renderer = view.imageRenderer
        renderer.colorMode = ColorMode.Replay
        val mainRenderer = renderer.mainRenderer
        mainRenderer.colorMode = ColorMode.Replay
        mainRenderer.shadowMode = ReplayFillMode.Color
        GlUtils.setColorComponents(mainRenderer.shadowColor, -1)
        mainRenderer.refresh()
        renderer.overlayRenderer.enabled = false
        mainRenderer.numberFilter.enabled = false
        mainRenderer.shadowLayerEnabled = false
        // A second refresh follows the filter and shadow-layer changes, because the first one ran
        // before they were made.
        mainRenderer.refresh()
        val colorMesh = renderer.secondaryRenderer
        colorMesh.drawEnabled = true
        colorMesh.notifyDrawn()
        colorMesh.animDurationMs = 548
        mainRenderer.drawEnabled = true
        renderer.active = false
        view.setReplayListener(replayListener)
    } else {
        view.setPaintData(replayData, true)
    }
    // toArgb packs the Compose Color into the Int ARGB form that the view setter takes.
    view.setRenderBackgroundColor(renderBackground.toArgb())
    view.setShadowType(shadowType)
}
