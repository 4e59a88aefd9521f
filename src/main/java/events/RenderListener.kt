package events

/**
 * Told by the canvas renderer (app.render.ImageRenderer.listener) when rendering starts and
 * finishes, and when it wants the view redrawn or refreshed. Callers override what they need.
 */
interface RenderListener {
    fun onStarted() {}

    fun onFinished() {}

    fun requestRedraw() {}

    fun refresh() {}
}
