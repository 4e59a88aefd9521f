package gl

import android.opengl.EGL14
import android.opengl.EGLContext

/** The EGL context a GL thread works with (and shares new contexts with). */
open class GlOption(val context: EGLContext)

/** No context to share: a GL thread starts from EGL_NO_CONTEXT. */
object DefaultGlOption : GlOption(EGL14.EGL_NO_CONTEXT)
