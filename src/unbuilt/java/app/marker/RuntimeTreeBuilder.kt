package app.marker

import CoroutineResult.LazyValue2
import ListenerFactory.ContinuationCallback
import app.analytics2.EventTracker
import app.task.GlRenderer
import app.view.dispatch.ErrorReporter
import com.facebook.Il1LL1lLLIl_2
import com.facebook.iiIliILiIL_2
import com.google.android.material.button.ILill1111LIIi
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.IliiL1LliI1i_2
import div.runtime.DivRuntimeHost
import egl.EglConfigSpec
import ads.model.RenderChild
import gl.DefaultGlOption
import gl.GlOption
import models.RenderModel
import rendering.RenderState
import runtimes.RuntimeNode
import runtimes.RuntimeNodeFactory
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
        // Default option for the GL thread setup; the Int constructor leaves it null.
        parentProvider = DefaultGlOption
    }

    // Leaves every field unset; callers fill them in.
    constructor(kind: Int)

    /**
     * Needs runtimesByKeyOrRenderer to be a LinkedHashMap and runtimesOrSurface a LinkedHashSet. A
     * repeated key replaces the map entry. A null alias adds no path entry.
     */
    fun registerRuntime(runtime: RuntimeNode, alias: String?) {
        (runtimesByKeyOrRenderer as LinkedHashMap<Any?, Any?>)[runtime.key] = runtime
        (runtimesOrSurface as LinkedHashSet<Any?>).add(runtime)
        alias?.let { (runtimesByPathOrSurfaceFactory as LinkedHashMap<Any?, Any?>)[it] = runtime }
    }

    fun checkLocalVariables(child: RenderChild) {
        // Warns once per builder; later children with local variables are not reported again.
        if (!warnedLocalVariables && child.localVariables() != null) {
            warnedLocalVariables = true
            val e = Throwable(
                "You are using local variables. " +
                    "Please ensure that all elements that use local variables " +
                    "and all of their parents recursively have an 'id' attribute."
            )
            (errorHandler as ErrorReporter).reportWarning(e)
        }
    }

    /**
     * Resolves the runtime for [childId]: [parentRuntime], else the one stored under
     * [rootTemplateId], else the root runtime. Without [templates] that runtime is stored
     * under [childId]; otherwise a child runtime holding the [templates] is created and registered.
     */
    fun findOrCreateRuntime(
        childId: String?,
        rootTemplateId: String?,
        templates: ArrayList<RenderModel>?,
        parentRuntime: RuntimeNode?,
    ): RuntimeNode? {
        // Must be set before lookup: the !! lookups below throw NullPointerException when it is
        // null.
        val runtimesByPath = runtimesByPathOrSurfaceFactory as LinkedHashMap<Any?, Any?>?
        val errors = errorHandler as ErrorReporter?
        val runtime: RuntimeNode = parentRuntime
            ?: rootTemplateId?.let { rootId -> runtimesByPath!![rootId] as RuntimeNode? }
            ?: runtimesByPath!!["root_runtime_path"] as RuntimeNode?
            ?: return null.also {
                errors!!.reportError(
                    AssertionError("Root runtime is not specified.")
                )
            }

        // With no templates there is no new runtime: childId, even a null one, maps to the
        // resolved runtime.
        if (templates.isNullOrEmpty()) {
            runtimesByPath!![childId] = runtime
            return runtime
        }

        // The child host wraps the parent host, and the child runtime below shares the parent's
        // sharedState.
        val childHost = DivRuntimeHost(runtime.host)
        templates.forEach(childHost::add)
        val parentTracker = (eglConfig as ILill1111LIIi).I1iIIilLII1ii as EventTracker
        val childDiv2View = EventTracker(
            childHost,
            parentTracker.secondaryRef as ContinuationCallback,
            parentTracker.cacheRef as IliiL1LliI1i_2,
        )
        val factory = RuntimeNodeFactory(
            childHost,
            ILill1111LIIi(childDiv2View),
            errors,
            (parentProvider as LazyValue2).getValue() as RenderState,
        )
        val childRuntime = RuntimeNode(factory, childHost, null, runtime.sharedState)
        registerRuntime(childRuntime, childId)
        return childRuntime
    }

    fun build(): GLThread {
        // A renderer is required; either a surface or a surface factory must be set.
        if (runtimesByKeyOrRenderer as GlRenderer? == null) {
            throw NullPointerException("renderer has not been set")
        }
        if (runtimesOrSurface == null && runtimesByPathOrSurfaceFactory as Il1LL1lLLIl_2? == null) {
            throw NullPointerException("surface has not been set")
        }
        if (eglConfig as EglConfigSpec? == null) {
            // Default config: 8-bit RGBA, 16-bit depth and no stencil. EGL_NONE ends the attribute
            // list.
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
        // Defaults are created only when unset, so caller-supplied factories are kept.
        if (errorHandler as iiIliILiIL_2? == null) {
            errorHandler = iiIliILiIL_2(26)
        }
        if (runtimesByPathOrSurfaceFactory as Il1LL1lLLIl_2? == null) {
            runtimesByPathOrSurfaceFactory = Il1LL1lLLIl_2(26)
        }

        val configSpec = (eglConfig as EglConfigSpec?)!!
        val contextFactory = (errorHandler as iiIliILiIL_2?)!!
        val surfaceFactory = (runtimesByPathOrSurfaceFactory as Il1LL1lLLIl_2?)!!
        val option = parentProvider as GlOption?
        val renderer = (runtimesByKeyOrRenderer as GlRenderer?)!!
        // May be null when only a surface factory was supplied.
        val surface = runtimesOrSurface
        val warned = warnedLocalVariables
        val thread = GLThread(configSpec, contextFactory, surfaceFactory, option, renderer, surface, warned)
        thread.update(thread.state)
        return thread
    }
}
