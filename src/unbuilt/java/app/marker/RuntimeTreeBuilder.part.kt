package app.marker

import CoroutineResult.LazyValue2
import ListenerFactory.ContinuationCallback
import app.analytics2.EventTracker
import app.view.dispatch.ErrorReporter
import com.google.android.material.button.ILill1111LIIi
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.IliiL1LliI1i_2
import div.runtime.DivRuntimeHost
import ads.model.RenderChild
import models.RenderModel
import rendering.RenderState
import runtimes.RuntimeNode
import runtimes.RuntimeNodeFactory

// Moved out of app/marker/RuntimeTreeBuilder.kt (class RuntimeTreeBuilder): the div-runtime tree-builder half,
// which names types that exist nowhere in the tree and which nothing calls. Its members stand as extensions of
// that class, whose fields they use.
    /**
     * Needs runtimesByKeyOrRenderer to be a LinkedHashMap and runtimesOrSurface a LinkedHashSet. A
     * repeated key replaces the map entry. A null alias adds no path entry.
     */
    fun RuntimeTreeBuilder.registerRuntime(runtime: RuntimeNode, alias: String?) {
        (runtimesByKeyOrRenderer as LinkedHashMap<Any?, Any?>)[runtime.key] = runtime
        (runtimesOrSurface as LinkedHashSet<Any?>).add(runtime)
        alias?.let { (runtimesByPathOrSurfaceFactory as LinkedHashMap<Any?, Any?>)[it] = runtime }
    }

    fun RuntimeTreeBuilder.checkLocalVariables(child: RenderChild) {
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
    fun RuntimeTreeBuilder.findOrCreateRuntime(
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
