package gl

import app.marker.GLThread
import app.task.GlRenderer
import egl.EglConfigSpec
import egl.EglContextFactory
import egl.EglSurfaceFactory
import javax.microedition.khronos.egl.EGL10

/**
 * Builds the GL thread that draws into an encoder surface (time-lapse video). Same defaults as
 * app.marker.RuntimeTreeBuilder.build(); recordable asks EGL for a config that a video encoder can
 * consume (EGL_RECORDABLE_ANDROID).
 */
class GLThreadBuilder {
    var surface: Any? = null
    var renderer: GlRenderer? = null
    var recordable = false

    fun build(): GLThread {
        val renderer = renderer ?: throw NullPointerException("renderer has not been set")
        val surface = surface ?: throw NullPointerException("surface has not been set")
        val attributes = if (recordable) {
            intArrayOf(
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL_RECORDABLE_ANDROID, 1,
                EGL10.EGL_NONE,
            )
        } else {
            intArrayOf(
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_NONE,
            )
        }
        return GLThread(
            EglConfigSpec(attributes, 3),
            EglContextFactory(26),
            EglSurfaceFactory(26),
            DefaultGlOption,
            renderer,
            surface,
            false,
        )
    }

    private companion object {
        const val EGL_RECORDABLE_ANDROID = 0x3142
    }
}
