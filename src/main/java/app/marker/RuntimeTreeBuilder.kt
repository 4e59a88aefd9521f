/*
 * Collects the parts of a GLThread in loosely typed fields, fills in defaults for missing ones and
 * constructs the thread. build requires a renderer and either a surface or a surface factory. It
 * then defaults the config spec, context factory and surface factory, and hands the new thread its
 * own state through update before returning it.
 */
package app.marker

import app.task.GlRenderer
import egl.EglSurfaceFactory
import egl.EglContextFactory
import egl.EglConfigSpec
import gl.DefaultGlOption
import gl.GlOption
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.microedition.khronos.egl.EGL10

/**
 * Each field serves two uses: the runtime registry (runtimes, error handler, view wrapper)
 * and the GL thread setup (config, context and surface factories, renderer, surface).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class RuntimeTreeBuilder {
    @JvmField var runtimesOrSurface: Any? = null
    @JvmField var errorHandler: Any? = null
    @JvmField var runtimesByPathOrSurfaceFactory: Any? = null
    @JvmField var eglConfig: Any? = null
    @JvmField var warnedLocalVariables = false
    @JvmField var runtimesByKeyOrRenderer: Any? = null
    @JvmField var parentProvider: Any? = null

    constructor() {
        // Only this constructor sets a default option; with the other one, parentProvider stays
        // null and build fails at its non-null assertion unless a caller sets it.
        parentProvider = DefaultGlOption
    }

    // Leaves every field unset; callers fill them in.
    constructor(kind: Int)

    fun build(): GLThread {
        if (runtimesByKeyOrRenderer as GlRenderer? == null) {
            throw NullPointerException("renderer has not been set")
        }
        // Either a direct surface or a surface factory passes this check, so the default surface
        // factory below is created only when a surface was given directly.
        if (runtimesOrSurface == null && runtimesByPathOrSurfaceFactory as EglSurfaceFactory? == null) {
            throw NullPointerException("surface has not been set")
        }
        if (eglConfig as EglConfigSpec? == null) {
            // Requests 8 bits per color channel including alpha, a 16-bit depth buffer and no
            // stencil, terminated by EGL_NONE.
            val attributes = intArrayOf(
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_NONE,
            )
            eglConfig = EglConfigSpec(attributes, 3)
        }
        if (errorHandler as EglContextFactory? == null) {
            errorHandler = EglContextFactory(26)
        }
        if (runtimesByPathOrSurfaceFactory as EglSurfaceFactory? == null) {
            runtimesByPathOrSurfaceFactory = EglSurfaceFactory(26)
        }

        val configSpec = (eglConfig as EglConfigSpec?)!!
        val contextFactory = (errorHandler as EglContextFactory?)!!
        val surfaceFactory = (runtimesByPathOrSurfaceFactory as EglSurfaceFactory?)!!
        val option = (parentProvider as GlOption?)!!
        val renderer = (runtimesByKeyOrRenderer as GlRenderer?)!!
        val surface = runtimesOrSurface
        val warned = warnedLocalVariables
        val thread = GLThread(configSpec, contextFactory, surfaceFactory, option, renderer, surface, warned)
        thread.update(thread.state)
        return thread
    }
}
