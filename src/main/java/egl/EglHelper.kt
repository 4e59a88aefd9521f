package egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.util.Log
import gl.GlOption

/**
 * EGL state of one GL thread (app.marker.GLThread, which knows it as DivRuntimeHost): parent is
 * the config spec, variables the context factory, observers the surface factory; runtimes holds
 * the EGLContext, bindings the EGLDisplay and providers the current EGLSurface.
 */
class EglHelper {
    var parent: EglConfigSpec? = null
    var variables: EglContextFactory? = null
    var observers: EglSurfaceFactory? = null
    var runtimes: Any? = null
    var bindings: Any? = null
    var providers: Any? = null
    private var config: EGLConfig? = null

    /**
     * Opens the default display, picks the config and creates a context sharing with shared.
     * Returns the new context. Throws when EGL fails, as the GL thread expects.
     */
    fun initEglDisplay(shared: GlOption, preserveOnPause: Boolean): GlOption {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (display == EGL14.EGL_NO_DISPLAY) throw RuntimeException("eglGetDisplay failed")
        val version = IntArray(2)
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) throw RuntimeException("eglInitialize failed")
        bindings = display
        val chosen = parent!!.chooseConfig(display) ?: throw RuntimeException("eglChooseConfig failed")
        config = chosen
        val context = variables!!.createContext(display, chosen, shared.context)
        if (context == EGL14.EGL_NO_CONTEXT) {
            runtimes = null
            throw RuntimeException("eglCreateContext failed: 0x" + Integer.toHexString(EGL14.eglGetError()))
        }
        runtimes = context
        providers = null
        return GlOption(context)
    }

    /** Replaces the window surface with one for surface and makes it current; false on failure. */
    fun initEglSurface(surface: Any?): Boolean {
        val display = bindings as EGLDisplay? ?: return false
        val chosen = config ?: return false
        val context = runtimes as EGLContext? ?: return false
        releaseSurface()
        val created = observers!!.createWindowSurface(display, chosen, surface)
        if (created == null || created == EGL14.EGL_NO_SURFACE) {
            logEglError(EGL14.eglGetError(), "eglCreateWindowSurface")
            return false
        }
        providers = created
        if (!EGL14.eglMakeCurrent(display, created, created, context)) {
            logEglError(EGL14.eglGetError(), "eglMakeCurrent")
            return false
        }
        return true
    }

    /** Unbinds and destroys the current window surface, if any. */
    fun releaseSurface() {
        val display = bindings as EGLDisplay? ?: return
        val surface = providers as EGLSurface? ?: return
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        observers?.destroySurface(display, surface)
        providers = null
    }

    companion object {
        /** A failed EGL call is logged as a warning; the GL thread decides what happens next. */
        @JvmStatic
        fun logEglError(error: Int, function: String) {
            Log.w("EglHelper", function + " failed: EGL error 0x" + Integer.toHexString(error))
        }
    }
}
