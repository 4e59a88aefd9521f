/*
 * Connects a TextureView's surface lifecycle to a GL render thread kept on the view. On the first
 * available surface, it builds and starts that thread, resumes it, sizes it to the view and waits
 * for one render. It then moves events that were queued on the view into the thread's queue. When
 * the surface is destroyed, the thread is paused, asked to exit and cleared, so the next available
 * surface builds a fresh thread. Every callback ends by forwarding to the view's
 * surfaceTextureListener, if one is set.
 */
package app.task

import android.graphics.SurfaceTexture
import android.view.TextureView
import app.marker.RuntimeTreeBuilder
import com.melnelia.color.view.GLTextureView

class GLTextureSurfaceListener(
    @JvmField val view: GLTextureView
) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val existing = view.glThread
        if (existing == null) {
            view.glThread = RuntimeTreeBuilder()
                .apply {
                    // the render mode is read but not handed to the builder
                    view.renderMode
                    runtimesOrSurface = surface
                    runtimesByKeyOrRenderer = view
                }
                .build()
                .also { thread ->
                    thread.textureViewHolder = java.lang.ref.WeakReference(view)
                    thread.setFrameRate(view.frameRate)
                    thread.name = "GLThread"
                    thread.start()
                }
            // Sizes come from the view itself, not from the callback's width and height.
            val w = view.width
            val h = view.height
            view.glThread?.onResume()
            view.glThread?.onWindowResize(w, h)
            view.glThread?.requestRenderAndWait()

            // hand the events queued before the thread existed over to it
            if (view.glThread != null) {
                for (event in view.eventQueue) {
                    val runnable = event as Runnable?
                    val glThread = view.glThread
                    if (glThread != null && runnable != null) {
                        // Queued events are added under stateLock and followed by notifyAll, so a
                        // thread waiting on that lock wakes to run them.
                        synchronized(glThread.stateLock) {
                            glThread.eventQueue.add(runnable)
                            (glThread.stateLock as java.lang.Object).notifyAll()
                        }
                    }
                }
                // The view's queue is emptied after the handover, so no event is passed to the
                // thread twice.
                view.eventQueue.clear()
            }
        } else {
            // An existing thread is reused with the new surface instead of being rebuilt.
            existing.setSurface(surface)
            view.glThread?.onResume()
            view.glThread?.onWindowResize(width, height)
            view.glThread?.requestRenderAndWait()
        }
        view.surfaceTextureListener?.onSurfaceTextureAvailable(surface, width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        view.glThread?.takeIf { it.isAlive }?.let {
            it.setPaused()
            it.requestExit()
        }
        view.glThread = null
        view.surfaceTextureListener?.onSurfaceTextureDestroyed(surface)
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        val glThreadId = GLTextureView.DEFAULT_THREAD_ID
        view.glThread?.onWindowResize(width, height)
        view.glThread?.requestRenderAndWait()
        view.surfaceTextureListener?.onSurfaceTextureSizeChanged(surface, width, height)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        view.surfaceTextureListener?.onSurfaceTextureUpdated(surface)
    }
}
