package app.marker

import app.task.GlRenderer
import events.RenderListener

/**
 * An offscreen renderer driven by GLThread (app.render2.FrameRenderer, the time-lapse video) that is
 * also the colour layer's listener (ColorMeshRenderer.listener2). The GL callbacks and the
 * listener calls reach it under the names it implements; which name stands for which call is
 * worked out from what the bodies do:
 * - a new surface restarts the stroke feed (requestRefresh), a new size reloads (setSurfaceSize),
 *   each frame draws (drawFrame), a lost surface drops the GL state (resetState);
 * - the colour layer starting to animate needs nothing (onIdle); the layer falling idle ends the
 *   video input once every stroke has been sent (signalEndOfStream).
 */
interface GLLifecycle : GlRenderer, RenderListener {
    fun resetState() {}

    fun signalEndOfStream() {}

    fun onIdle() {}

    fun requestRefresh() {}

    fun drawFrame() {}

    override fun onSurfaceCreated() = requestRefresh()

    override fun onSurfaceChanged(width: Int, height: Int) = setSurfaceSize(width, height)

    override fun onDrawFrame() = drawFrame()

    override fun onSurfaceDestroyed() = resetState()

    override fun requestRedraw() = onIdle()

    override fun refresh() = signalEndOfStream()
}
