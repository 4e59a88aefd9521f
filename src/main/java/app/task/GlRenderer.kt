package app.task

/**
 * What the GL thread (app.marker.GLThread) drives: the surface callbacks run on the GL thread, the
 * controls (pause, resume, size, exit) come from the view side. Everything defaults to a no-op.
 */
interface GlRenderer {
    fun onSurfaceCreated() {}

    fun onSurfaceChanged(width: Int, height: Int) {}

    fun onDrawFrame() {}

    fun onSurfaceDestroyed() {}

    fun onPause() {}

    fun onResume() {}

    fun setSurfaceSize(width: Int, height: Int) {}

    fun requestExit() {}
}
