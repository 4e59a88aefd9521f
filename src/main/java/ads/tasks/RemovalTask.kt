package ads.tasks

import app.render.ColorMeshRenderer

/**
 * Posted on the UI thread animDurationMs + 500 ms after an animated fill (PaintEventCollector) and
 * dropped again once the colour layer has nothing left to animate: if it still runs, the layer
 * stops asking for continuous redraws. kind is kept as the caller passes it (29).
 */
class RemovalTask(
    @JvmField val layer: ColorMeshRenderer,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        layer.listenerActive = false
    }
}
