package app.task

import android.view.View

/**
 * Posted on the GL view when its GL thread has created a new EGL context (kind 0). The view's
 * onCreateGLContextListener is an app.marker.Marker, which declares no callback, so there is
 * nothing further to tell it.
 */
class DispatchTask(val kind: Int, val view: View, val context: Any?) : Runnable {
    override fun run() {}
}
