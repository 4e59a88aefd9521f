package egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface

/** Creates the OpenGL ES 2 context of a GL thread (kind is kept as given by the builder). */
class EglContextFactory(val kind: Int) {
    fun createContext(display: EGLDisplay, config: EGLConfig, shared: EGLContext): EGLContext =
        EGL14.eglCreateContext(display, config, shared, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
}

/** Creates and destroys the window surface (a SurfaceTexture or Surface) a GL thread draws to. */
class EglSurfaceFactory(val kind: Int) {
    /** Null when EGL refuses the surface (for example one that is already released). */
    fun createWindowSurface(display: EGLDisplay, config: EGLConfig, surface: Any?): EGLSurface? = try {
        EGL14.eglCreateWindowSurface(display, config, surface, intArrayOf(EGL14.EGL_NONE), 0)
    } catch (e: IllegalArgumentException) {
        null
    }

    fun destroySurface(display: EGLDisplay, surface: EGLSurface) {
        EGL14.eglDestroySurface(display, surface)
    }
}
