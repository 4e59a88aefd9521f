package egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLDisplay

/**
 * The EGL config a GL thread asks for: attributes (EGL size attributes ending with EGL_NONE), to
 * which an OpenGL ES 2 renderable type is added. kind is kept as given by the builder.
 */
class EglConfigSpec(val attributes: IntArray, val kind: Int) {

    /** The first matching config of display, or null when there is none. */
    fun chooseConfig(display: EGLDisplay): EGLConfig? {
        val end = attributes.indexOf(EGL14.EGL_NONE).let { if (it < 0) attributes.size else it }
        val request = attributes.copyOf(end) +
            intArrayOf(EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE)
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        if (!EGL14.eglChooseConfig(display, request, 0, configs, 0, 1, count, 0) || count[0] <= 0) {
            return null
        }
        return configs[0]
    }
}
