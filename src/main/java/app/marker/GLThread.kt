/*
 * Runs a dedicated rendering thread that owns an EGL display, context and window surface, and
 * drives a renderer in a frame loop. Other threads change shared flags under stateLock: running,
 * size, render requests, the surface and exit. They then notify, and several of them wait on short
 * timeouts until the loop acknowledges or the thread ends. eglLoop waits until canRender holds and
 * creates the context and surface lazily. It then calls the renderer outside the lock, swaps
 * buffers and sleeps to the frame interval. Runnables in eventQueue run on this thread ahead of
 * any frame, and run's cleanup marks the thread finished so waiters wake.
 */
package app.marker

import egl.EglConfigSpec as ConstraintSetDsl
import egl.GlThreadReaper as BannerWrapper
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.util.Log
import android.view.View
import app.dispatch2.ThreadDispatcher
import app.dispatch2.ThreadType
import app.task.DispatchTask
import app.task.GlRenderer as IndexedButtonRecompose
import com.melnelia.color.view.GLTextureView
import egl.EglSurfaceFactory
import egl.EglContextFactory
import egl.EglHelper as DivRuntimeHost
import gl.GlOption as BottomBarLambda
import gl.GlOption as InitialEglContext
import kotlin.math.abs

class GLThread(
    internal val eglConfigChooser: ConstraintSetDsl,
    internal val eglContextFactory: EglContextFactory,
    internal val eglWindowSurfaceFactory: EglSurfaceFactory,
    eglContext: InitialEglContext,
    internal val renderer: IndexedButtonRecompose,
    internal var surface: Any?,
    private val preserveEglContextOnPause: Boolean,
) : Thread() {

    /**
     * Replaced by the result of initEglDisplay each time a new context is created, and that result
     * is posted to the texture view.
     */
    internal var eglContext: BottomBarLambda = eglContext

    /**
     * Set by onResume and cleared by setPaused; while it is false the loop releases the surface
     * and marks contextLost.
     */
    private var running: Boolean = false
    /**
     * When nonzero, passed to eglPresentationTimeANDROID before each swap. It is written without
     * the lock.
     */
    var presentationTimeNs: Long = 0L
    private var hasEglContext: Boolean = false
    /**
     * Set only in run's finally block; volatile so the timed waits in caller methods see it.
     */
    @Volatile private var finished: Boolean = false
    private var frameStartTime: Long = 0L
    /**
     * Volatile because the frame sleep reads it outside the lock.
     */
    @Volatile var exitRequested: Boolean = false
    private var eglHelper: DivRuntimeHost? = null
    /**
     * 1 lets canRender pass without a pending request, so frames draw continuously; setRenderMode
     * accepts only 0 or 1.
     */
    @JvmField var renderMode: Int = 0
    /**
     * Set when surface creation or a swap fails and blocks canRender; the loop clears it only
     * while paused.
     */
    private var eglErrorPending: Boolean = false
    /**
     * Set by the loop one iteration after drawing a frame while pauseRequested was set;
     * requestRenderAndWait and onWindowResize poll it.
     */
    var pauseAck: Boolean = false
    private var surfaceHeight: Int = 0
    private var surfaceChanged: Boolean = false
    /**
     * Cleared by onResume and set by the loop once a window-surface creation attempt finishes,
     * whether or not it succeeds.
     */
    private var surfaceReleased: Boolean = false
    /**
     * Set by the loop once it has released the surface for a pause, which is what setPaused waits
     * for; cleared again when running returns.
     */
    var contextLost: Boolean = false
    var textureViewHolder: java.lang.ref.WeakReference<GLTextureView>? = null
    private var pauseRequested: Boolean = false
    private var surfaceWidth: Int = 0
    private var surfaceValid: Boolean = false
    /**
     * Delay before cleanupTask is posted after an exit request.
     */
    private val releaseDelayMs: Long = 2500L
    /**
     * Caller waits wake at this interval so they recheck isAlive and finished even without a
     * notify.
     */
    private val waitIntervalMs: Long = 400L

    /**
     * Guards all the state flags; every change is followed by notifyAll so both the loop and
     * waiting callers recheck.
     */
    val stateLock = Object()
    val eventQueue = ArrayList<Runnable>()
    /**
     * Starts true so the first frame draws as soon as size and surface allow.
     */
    private var renderPending: Boolean = true
    /**
     * Starts true so the first frame copies the current size into the loop's pending width and
     * height.
     */
    private var sizeChanged: Boolean = true
    private var frameIntervalMs: Long = 16L
    /**
     * Posted by requestExit and removed from the UI dispatcher in run's finally block.
     */
    private val cleanupTask: BannerWrapper = BannerWrapper(this, 6)

    companion object {
        // Clears presentationTimeNs first, outside the lock, so the forced frame is swapped
        // without a presentation time.
        fun requestRender(thread: GLThread) {
            thread.presentationTimeNs = 0L
            synchronized(thread.stateLock) {
                thread.renderPending = true
                thread.stateLock.notifyAll()
            }
        }
    }

    /**
     * Only sets renderPending when called on the GL thread itself.
     */
    fun requestRenderAndWait() {
        synchronized(stateLock) {
            renderPending = true
            // Waiting only makes sense when called from another thread than the GL thread.
            if (currentThread() !== this) {
                // pauseRequested makes the loop acknowledge through pauseAck after the next frame
                // it draws.
                pauseRequested = true
                pauseAck = false
                stateLock.notifyAll()
                // Waiting stops once a frame is acknowledged, or when the loop could not draw one
                // anyway: no context, no surface or canRender false.
                while (!finished && !pauseAck && (hasEglContext && surfaceValid && canRender()) && isAlive) {
                    try {
                        (stateLock as java.lang.Object).wait(waitIntervalMs)
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag and keeps waiting, since each wait is timed.
                        currentThread().interrupt()
                    }
                }
                return
            }
        }
    }

    /**
     * Clears running, then blocks until the loop has released the surface (contextLost) or the
     * thread is no longer alive.
     */
    fun setPaused() {
        synchronized(stateLock) {
            this.id
            running = false
            stateLock.notifyAll()
            while (!contextLost && !finished && isAlive) {
                try {
                    (stateLock as java.lang.Object).wait(waitIntervalMs)
                } catch (e: InterruptedException) {
                    currentThread().interrupt()
                }
            }
        }
    }

    /**
     * Example: running, no error, 1080x1920, renderMode 0 and renderPending false gives false, so
     * the loop waits. A zero width or height always gives false.
     */
    fun canRender(): Boolean =
        running &&
            !eglErrorPending &&
            surfaceWidth > 0 &&
            surfaceHeight > 0 &&
            (renderPending || renderMode == 1)

    /**
     * Called by the loop while it holds stateLock. The renderer is told before the helper releases
     * the surface, and nothing happens if no surface is valid.
     */
    private fun destroySurface() {
        if (surfaceValid) {
            surfaceValid = false
            renderer.onSurfaceDestroyed()
            eglHelper?.releaseSurface()
        }
    }

    /**
     * Clamps to 5..120 fps, then uses integer division. For example, 0 becomes 5 and gives 200 ms,
     * 60 gives 16 ms, and 144 becomes 120 and gives 8 ms.
     */
    fun setFrameRate(fps: Int) {
        var clamped = fps
        if (clamped <= 5) clamped = 5
        if (clamped > 120) clamped = 120
        frameIntervalMs = (1000L / clamped)
    }

    /**
     * The loop returns at its next check of exitRequested, and its finally block tears down the
     * surface and EGL.
     */
    fun requestExit() {
        synchronized(stateLock) {
            exitRequested = true
            stateLock.notifyAll()
        }
        ThreadDispatcher.postDelayed(ThreadType.Background, releaseDelayMs, cleanupTask)
    }

    /**
     * The loop turns sizeChanged into pauseRequested, so the wait below ends after a frame has
     * been drawn at the new size.
     */
    fun onWindowResize(surfaceWidth: Int, surfaceHeight: Int) {
        synchronized(stateLock) {
            this.surfaceWidth = surfaceWidth
            this.surfaceHeight = surfaceHeight
            sizeChanged = true
            renderPending = true
            pauseAck = false
            if (currentThread() !== this) {
                stateLock.notifyAll()
                while (!finished && !pauseAck && (hasEglContext && surfaceValid && canRender()) && isAlive) {
                    this.id
                    try {
                        (stateLock as java.lang.Object).wait(waitIntervalMs)
                    } catch (e: InterruptedException) {
                        currentThread().interrupt()
                    }
                }
                return
            }
        }
    }

    /**
     * Waits until the loop clears contextLost or finishes a surface creation attempt, or until the
     * thread ends.
     */
    fun onResume() {
        synchronized(stateLock) {
            this.id
            running = true
            surfaceReleased = false
            stateLock.notifyAll()
            while (contextLost && !surfaceReleased && !finished && isAlive) {
                try {
                    (stateLock as java.lang.Object).wait(waitIntervalMs)
                } catch (e: InterruptedException) {
                    currentThread().interrupt()
                }
            }
        }
    }

    fun setRenderMode(mode: Int) {
        // Checks the mode before taking the lock.
        if (mode < 0 || mode >= 2) throw IllegalArgumentException("unsupported render mode")
        synchronized(stateLock) {
            renderMode = mode
            // The notify wakes the loop, so switching to mode 1 starts continuous drawing at once.
            stateLock.notifyAll()
        }
    }

    /**
     * Must run while holding stateLock, because notifyAll throws IllegalMonitorStateException
     * otherwise; both shown callers hold it.
     */
    private fun destroyEgl() {
        if (hasEglContext) {
            val helper = eglHelper
            if (helper != null) {
                // The helper's runtimes field holds the context and its bindings field the
                // display; both are cleared once destroyed or terminated.
                val ctx = helper.runtimes as EGLContext?
                if (ctx != null) {
                    val display = helper.bindings as EGLDisplay?
                    if (!EGL14.eglDestroyContext(display, ctx)) {
                        val function = "DefaultContextFactory display:$display context: $ctx"
                        DivRuntimeHost.logEglError(EGL14.eglGetError(), function)
                    }
                    helper.runtimes = null
                }
                val display2 = helper.bindings as EGLDisplay?
                if (display2 != null) {
                    EGL14.eglTerminate(display2)
                    helper.bindings = null
                }
            }
            hasEglContext = false
            stateLock.notifyAll()
        }
    }

    /** Called by the builder on the new, not yet started thread; nothing to carry over. */
    fun update(state: Thread.State) {}

    fun setSurface(surface: Any) {
        synchronized(stateLock) {
            // Compares by reference, so passing the same object again does not force a new window
            // surface.
            if (this.surface !== surface) surfaceChanged = true
            this.surface = surface
        }
    }

    /**
     * Whatever ends eglLoop, the finally block marks the thread finished and wakes every waiter.
     */
    override fun run() {
        name = "GLThread " + this.id
        this.id
        try {
            try {
                eglLoop()
            } catch (t: Throwable) {
                // Any failure ends the thread; the exit cleanup still runs.
                Log.e("GLThread", "render loop failed", t)
            }
        } finally {
            ThreadDispatcher.removeFromUi(cleanupTask)
            synchronized(stateLock) {
                finished = true
                stateLock.notifyAll()
            }
        }
    }

    @Synchronized
    override fun start() {
        super.start()
    }

    /**
     * Builds the helper from the three factories; context and surface are created only once the
     * wait loop finds drawing possible.
     */
    private fun eglLoop() {
        val helper = DivRuntimeHost().apply {
            this.parent = eglConfigChooser
            this.variables = eglContextFactory
            this.observers = eglWindowSurfaceFactory
        }
        eglHelper = helper
        hasEglContext = false
        surfaceValid = false
        pauseRequested = false

        // These flags live outside the lock and record setup work that is done after the lock is
        // released.
        var needsContextSetup = false
        var needsSurfaceSetup = false
        var needsSurfaceUpdate = false
        var surfaceResized = false
        var pendingSwapError = false
        var pauseRequestedLocal = false
        var notifyPauseAck = false

        try {
            var pendingWidth = 0
            var pendingHeight = 0

            // Each outer iteration either runs one queued event or draws one frame.
            while (true) {
                var eventRunnable: Runnable? = null
                synchronized(stateLock) {
                    while (true) {
                        // Returning here runs the finally block, which releases the surface and
                        // EGL.
                        if (exitRequested) return

                        if (eventQueue.isNotEmpty()) {
                            eventRunnable = eventQueue.removeAt(0)
                            break
                        }
                        // Set after a swap reports EGL_CONTEXT_LOST, so both surface and context
                        // are rebuilt on the next pass.
                        if (pendingSwapError) {
                            destroySurface()
                            destroyEgl()
                            pendingSwapError = false
                        }
                        // Pausing releases only the surface; the context is kept. The pending
                        // error is cleared, so rendering can recover after a pause and resume.
                        if (!running && !contextLost) {
                            this.id
                            if (surfaceValid) destroySurface()
                            contextLost = true
                            eglErrorPending = false
                            stateLock.notifyAll()
                        }
                        if (running && contextLost) {
                            this.id
                            contextLost = false
                            stateLock.notifyAll()
                        }
                        // The acknowledgement for the previous frame is published here, under the
                        // lock.
                        if (notifyPauseAck) {
                            this.id
                            pauseRequested = false
                            pauseAck = true
                            stateLock.notifyAll()
                            notifyPauseAck = false
                        }

                        // Waits with no timeout; each setter's notifyAll wakes it.
                        if (!canRender()) {
                            stateLock.wait()
                            continue
                        }

                        // A RuntimeException from context creation wakes waiters and ends the
                        // thread.
                        if (!hasEglContext) {
                            try {
                                eglContext = eglHelper!!.initEglDisplay(eglContext, preserveEglContextOnPause)
                                val holder = textureViewHolder
                                if (holder != null) {
                                    val view: View? = holder.get() as GLTextureView?
                                    if (view != null) view.post(DispatchTask(0, view, eglContext))
                                }
                            } catch (e: RuntimeException) {
                                stateLock.notifyAll()
                                throw e
                            }
                            hasEglContext = true
                            needsContextSetup = true
                            stateLock.notifyAll()
                        }

                        // A fresh surface always needs creation, and the renderer needs
                        // onSurfaceChanged as well.
                        if (hasEglContext && !surfaceValid) {
                            surfaceValid = true
                            needsSurfaceSetup = true
                            needsSurfaceUpdate = true
                            surfaceResized = true
                        }

                        if (!surfaceValid) {
                            stateLock.wait()
                            continue
                        }

                        // Setting pauseRequested here is what lets onWindowResize's wait end after
                        // this frame.
                        if (sizeChanged) {
                            pendingWidth = surfaceWidth
                            pendingHeight = surfaceHeight
                            pauseRequested = true
                            this.id
                            sizeChanged = false
                            needsSurfaceSetup = true
                            needsSurfaceUpdate = true
                        }

                        if (surfaceChanged) {
                            surfaceChanged = false
                            needsSurfaceSetup = true
                        }

                        // Consumed per frame; in mode 0 the next pass waits for a new request.
                        renderPending = false
                        stateLock.notifyAll()
                        if (pauseRequested) pauseRequestedLocal = true
                        break
                    }
                }

                // Events run without the lock, so they may call methods that take it.
                if (eventRunnable != null) {
                    eventRunnable.run()
                    continue
                }

                frameStartTime = System.currentTimeMillis()

                if (needsSurfaceSetup) {
                    val result = eglHelper!!.initEglSurface(surface)
                    // On failure, eglErrorPending blocks drawing until the next pause, and the
                    // iteration is skipped.
                    if (!result) {
                        synchronized(stateLock) {
                            surfaceReleased = true
                            eglErrorPending = true
                            stateLock.notifyAll()
                        }
                        continue
                    }
                    synchronized(stateLock) {
                        surfaceReleased = true
                        stateLock.notifyAll()
                        needsSurfaceSetup = false
                    }
                }

                if (surfaceResized) {
                    surfaceResized = false
                }

                // The renderer sees created, then changed, then draw, and created only after a new
                // context.
                if (needsContextSetup) {
                    renderer.onSurfaceCreated()
                    needsContextSetup = false
                }

                if (needsSurfaceUpdate) {
                    renderer.onSurfaceChanged(pendingWidth, pendingHeight)
                    needsSurfaceUpdate = false
                }

                renderer.onDrawFrame()

                val presentationNs = presentationTimeNs
                if (presentationNs != 0L) {
                    eglHelper!!.run {
                        EGLExt.eglPresentationTimeANDROID(this.bindings as EGLDisplay, this.providers as EGLSurface, presentationNs)
                    }
                }

                val swapResult = eglHelper!!.run {
                    // A failed swap is mapped to its EGL error code; success stays EGL_SUCCESS.
                    if (!EGL14.eglSwapBuffers(this.bindings as EGLDisplay, this.providers as EGLSurface)) EGL14.eglGetError() else EGL14.EGL_SUCCESS
                }

                when (swapResult) {
                    EGL14.EGL_SUCCESS -> Unit
                    EGL14.EGL_CONTEXT_LOST -> {
                        this.id
                        pendingSwapError = true
                    }
                    else -> {
                        // Other swap errors block drawing until the next pause.
                        DivRuntimeHost.logEglError(swapResult, "eglSwapBuffers")
                        synchronized(stateLock) {
                            eglErrorPending = true
                            stateLock.notifyAll()
                        }
                    }
                }

                // Deferred so the acknowledgement is set under the lock at the top of the next
                // iteration.
                if (pauseRequestedLocal) {
                    notifyPauseAck = true
                    pauseRequestedLocal = false
                }

                // abs guards against the wall clock going backwards, and the cap keeps a sleep
                // within one interval. For example, with 16 ms and a 5 ms frame it sleeps 11 ms,
                // while a 20 ms frame gives -4 and no sleep.
                val elapsed = abs(System.currentTimeMillis() - frameStartTime)
                val target = frameIntervalMs
                var sleepTime = target - elapsed
                if (sleepTime > target) sleepTime = target

                // Skipped once exit is requested; an interrupted sleep is ignored.
                if (sleepTime > 0L && !exitRequested && !finished) {
                    try {
                        sleep(sleepTime)
                    } catch (ignored: Throwable) {
                    }
                }
            }
        } finally {
            // Teardown runs under the lock because destroyEgl notifies. Any failure here surfaces
            // as IllegalMonitorStateException.
            synchronized(stateLock) {
                try {
                    destroySurface()
                    destroyEgl()
                } catch (ignored: Throwable) {
                    throw IllegalMonitorStateException()
                }
            }
        }
    }
}
