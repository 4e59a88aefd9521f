package app.task

import app.render2.FrameRenderer

/**
 * The time-lapse feed step of a FrameRenderer (progressTask): posted on the worker thread, it sends
 * the next batch of strokes (feedFrames posts it again until all are sent). kind is kept as the
 * caller passes it (2).
 */
class ObserverHandle(
    @JvmField val renderer: FrameRenderer,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        renderer.feedFrames()
    }
}
