/*
 * Holds one set of seven untyped fields that take different roles, depending on which constructor
 * or setup method filled them. The roles are a layered variable controller, a cache of expression
 * runtimes per data tag, an EGL display/context/surface holder, a border-and-background painter, a
 * metadata host, a dependency container that admits only declared keys, a realtime update listener
 * and an uploader factory. Each method casts the fields to the types its own role expects, so it
 * only works on an instance prepared for that role. In getOrCreate, a host in the runtime-cache
 * role builds a fresh host in the controller role for each new tag and wires it to global and
 * stored variable sources, a runtime tree, a resolver and a triggers controller.
 */
package div.runtime

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.util.DisplayMetrics
import android.util.Log
import appcontext.ContextHolder
import backend.BackendRegistry
import borders.BorderMetrics
import callbacks.TreeCallback
import com.facebook.Il1LL1lLLIl_2
import com.facebook.iiIliILiIL_2
import com.facebook.share.model.SharePhoto
import com.google.android.material.button.ILill1111LIIi
import common.ActionBinder
import common.CallbackWrapper
import common.MetadataHolder
import components.DependencyContainer
import components.Deferred
import components.Qualified
import components.RestrictedPublisher
import conversion.VariableConversions
import core.Disposable
import core.ObserverList
import core.ViewFacade
import dependency.DependencyException
import divmodel.DivArrayVariable
import divmodel.DivBackground
import divmodel.DivBoolVariable
import divmodel.DivBorder
import divmodel.DivColorVariable
import divmodel.DivData
import divmodel.DivDictVariable
import divmodel.DivIntegerVariable
import divmodel.DivNumberVariable
import divmodel.DivStrVariable
import divmodel.DivTrigger
import divmodel.DivUrlVariable
import divmodel.DivVariable
import egl.GlContext
import errors.ErrorCollectors
import evaluation.EvaluationContext
import events.Publisher
import expressions.ExpressionResolver
import factory.InstanceFactory
import failures.ErrorReason
import failures.ReasonedException
import initializers.TreeInitializer
import inject.InstanceSource
import kotlinsupport.LazyFactory
import kotlinsupport.UnmatchedBranchException
import metadata.MetadataStore
import metadata.MetadataValues
import metadata.PersistTask
import org.json.JSONException
import org.json.JSONObject
import parsing.ExpressionException
import parsing.ParsedExpression
import providers.Provider
import realtime.FetchHandler
import realtime.FetchRetryTask
import realtime.UpdateListener
import remoteerrors.RealtimeClientException
import remoteerrors.RealtimeServerException
import reporting.ErrorCollector
import runtimes.ExpressionsRuntime
import runtimes.RuntimeExpressionResolver
import runtimes.SubscriptionDisposable
import scheduling.TaskCallback
import scheduling.Uploader
import scheduling.WorkScheduler
import settings.SettingsHolder
import sharing.PhotoBuilder
import sizes.SizeConversions
import store.EventStore
import store.HealthMetricsStore
import sync.SynchronizationGuard
import tags.DivDataTag
import tree.RuntimeTree
import triggers.TriggerExecutor
import triggers.TriggersController
import variable.ArrayVariable
import variable.BooleanVariable
import variable.ColorVariable
import variable.DictVariable
import variable.DoubleVariable
import variable.IntegerVariable
import variable.StringVariable
import variable.UrlVariable
import variable.Variable
import variable.VariableDeclarationException
import variables.ControllerObserver
import variables.GlobalVariableController
import variables.StoredVariableController
import variables.VariableController
import variables.VariableSource
import view.Div2View
import workers.Workers
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.Collections
import java.util.Random
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Every role stores its state in the same fields, so the meaning of owner, store, support, target,
 * config, handle and extra has to be read from the constructor or method that assigned them.
 */
class DivRuntimeHost : InstanceSource, DependencyContainer, VariableController {
    /**
     * Holds the parent controller, global controller, allowed-key set, context holder, listener
     * set, settings, display metrics or name, depending on the role.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Holds local variables by name, a connection, allowed Provider keys, a root directory, a
     * stored controller, a border, a factory or a metadata store, depending on the role.
     */
    @JvmField
    var store: Any? = null

    /**
     * Holds the variable sources in lookup order, allowed Deferred keys, an action binder, a
     * background, a factory, a fetch handler or workers, depending on the role.
     */
    @JvmField
    var support: Any? = null

    /**
     * Holds observer lists by variable name, an EGL display, a root directory, error collectors,
     * allowed Set keys, a canvas, a factory or a metadata holder, depending on the role.
     */
    @JvmField
    var target: Any? = null

    /**
     * Holds the declaration observers, an EGL config, allowed Provider-of-Set keys, a factory, an
     * update listener, a resolver or a metadata holder, depending on the role.
     */
    @JvmField
    var config: Any? = null

    /**
     * Holds the change observer, the runtimes by tag id, a stroke paint, an EGL context, a
     * scheduler, the published types, a factory or settings, depending on the role.
     */
    @JvmField
    var handle: Any? = null

    /**
     * Holds the declaration observer, the view-to-tags map, an EGL surface, the delegate
     * container, a random source, photo copies, corner radii or a marked reference, depending on
     * the role.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Controller role; the parent may be null, as it is for controllers built by getOrCreate.
     */
    constructor(parent: VariableController?) {
        owner = parent
        store = LinkedHashMap<Any?, Any?>()
        support = ArrayList<Any?>()
        target = LinkedHashMap<Any?, Any?>()
        config = ObserverList()
        // Observer attached to the sources' value notifications and to each declared variable's
        // own observers.
        handle = ControllerObserver(this, 1)
        // Observer attached to the sources' declaration notifications; both observers are removed
        // again in cleanupSubscriptions.
        extra = ControllerObserver(this, 0)
    }

    /**
     * Tears down every runtime that getOrCreate registered for this view, then forgets the view.
     * The runtimes stay in the tag-id map.
     */
    fun cleanupRuntimes(view: Div2View) {
        val viewTags = extra as WeakHashMap<Any?, Any?>
        val tagIds = viewTags[view] as Set<String>?
        if (tagIds != null) {
            // A view with no registered tags skips straight to the removal below.
            for (tagId in tagIds) {
                val runtime = (handle as Map<*, *>)[tagId] as ExpressionsRuntime?
                if (runtime != null) {
                    val tree = runtime.runtimeTree
                    if (tree != null) {
                        // Turns off the whole tree first, then detaches each runtime it holds, not
                        // just the root.
                        tree.enabled = false
                        for (child in tree.allRuntimes as LinkedHashSet<ExpressionsRuntime>) {
                            // The detached flag makes teardown run once per runtime, even when
                            // several views share a tag and reach the same tree.
                            if (!child.detached) {
                                child.detached = true
                                val triggersController = child.triggersController
                                if (triggersController != null) {
                                    triggersController.clearBinding()
                                }
                                // Drops this runtime's observers from its global and stored
                                // sources.
                                child.variableController.cleanupSubscriptions()
                            }
                        }
                    }
                }
            }
        }
        // Removed even when nothing was found, so the weak map keeps no stale entry.
        viewTags.remove(view)
    }

    /**
     * Called by declare, and fans the variable out in two steps. Controller-wide declaration
     * observers run first, then the observers registered under its name. Observers added by
     * subscribeToVariable before the variable existed are reached here.
     */
    fun notifyVariableChanged(variable: Variable) {
        com.android.billingclient.api.IliiL1LliI1i_2.iLIIIIilI1ilI()
        for (callback in config as ObserverList) {
            (callback as (Variable) -> Unit).invoke(variable)
        }
        // A name with no subscribers has no list and is skipped.
        val observers = (target as LinkedHashMap<*, *>)[variable.name] as ObserverList?
        if (observers != null) {
            for (callback in observers) {
                (callback as (Variable) -> Unit).invoke(variable)
            }
        }
    }

    fun listenForUpdates() {
        // Realtime role: with no open connection, this returns without reading.
        val connection = store as HttpURLConnection? ?: return
        try {
            val inputStream = connection.inputStream
            // Blocks until the stream ends or handleNotifications stops on a disabled feature or
            // on an empty listener set.
            handleNotifications(inputStream)
            inputStream.close()
        } catch (e: IOException) {
            // a broken stream just ends listening
        } finally {
            // The connection is released on normal end and after a read failure alike, and
            // IOException is swallowed so the caller is never told.
            connection.disconnect()
        }
    }

    /**
     * Container role: every kind of request is checked against its own allowed-key set before it
     * reaches the delegate in extra. A key allowed for get is therefore not allowed as Provider
     * unless it is in store as well.
     */
    override fun getProvider(c: Class<*>): Provider {
        return getProvider(Qualified.of(c))
    }

    override fun getProvider(qualified: Qualified): Provider {
        // Provider requests are gated by the key set in store.
        if (!(store as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Provider<$qualified>.")
        }
        return (extra as DependencyContainer).getProvider(qualified)
    }

    /**
     * Removes the session directory below the root held in store, with all its contents. An absent
     * directory is left alone.
     */
    fun deleteSessionFiles(sessionId: String) {
        val file = File(store as File, sessionId)
        // recursiveDelete runs only if the path exists.
        if (file.exists() && recursiveDelete(file)) {
            file.path
            Log.isLoggable("FirebaseCrashlytics", 3)
        }
    }

    override fun getDeferred(qualified: Qualified): Deferred {
        // Deferred requests are gated by the key set in support.
        if (!(support as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Deferred<$qualified>.")
        }
        return (extra as DependencyContainer).getDeferred(qualified)
    }

    /**
     * Unbinds the current context before destroying the window surface, then clears extra, so a
     * second call, or one with no surface, does nothing.
     */
    fun releaseSurface() {
        val surface = extra as EGLSurface?
        if (surface != null) {
            val noSurface = EGL14.EGL_NO_SURFACE
            if (surface !== noSurface) {
                // The surface cannot stay current while it is destroyed, so every binding is
                // released first.
                EGL14.eglMakeCurrent(target as EGLDisplay?, noSurface, noSurface, EGL14.EGL_NO_CONTEXT)
                val display = (target as EGLDisplay?)!!
                val currentSurface = (extra as EGLSurface?)!!
                EGL14.eglDestroySurface(display, currentSurface)
                extra = null
            }
        }
    }

    /**
     * Returns a path inside the session directory under the root held in target. The directory is
     * created if missing, but the file itself is not.
     */
    fun getSessionFile(sessionId: String, fileName: String): File {
        val root = target as File
        val sessionDir = File(root, sessionId)
        // The mkdirs result is not checked, so a directory that cannot be created only shows up
        // when the file is used.
        sessionDir.mkdirs()
        return File(sessionDir, fileName)
    }

    override fun subscribeToVariableChange(
        name: String,
        errorCollector: ErrorCollector?,
        observer: CallbackWrapper,
    ): Disposable {
        // Passing true delivers the current value at once when the variable exists.
        subscribeToVariable(name, errorCollector, true, observer)
        return SubscriptionDisposable(this, name, observer, 1)
    }

    /**
     * Runtime-cache role: the runtime is looked up by tag id and built only on the first call for
     * that tag. Every call then records the tag under the view, reconciles the data's variables
     * with the runtime's controller, and rebuilds the trigger executors when the trigger list is a
     * different instance.
     */
    fun getOrCreate(tag: DivDataTag, data: DivData, div2View: Div2View): ExpressionsRuntime {
        val runtimes = handle as MutableMap<Any?, Any?>
        val tagId = tag.id
        var existing = runtimes[tagId]
        val errorCollectors = target as ErrorCollectors
        if (existing == null) {
            // One error collector per data and tag receives every failure during creation.
            val creationErrors = errorCollectors.getOrCreate(data, tag)
            // A fresh controller with no parent, so lookups go to its own variables and then to
            // the sources added below.
            val controller = DivRuntimeHost(null)
            val declaredVariables = data.variables
            if (declaredVariables != null) {
                for (divVariable in declaredVariables as List<DivVariable>) {
                    try {
                        // A second variable with a name already declared throws and is logged. The
                        // first declaration wins.
                        controller.declare(VariableConversions.toVariable(divVariable))
                    } catch (e: VariableDeclarationException) {
                        creationErrors.logError(e)
                    }
                }
            }
            // Both sources feed the new controller's change and declaration observers. The order
            // they are added to the source list is also the lookup order, so a name held by both
            // resolves to the global one.
            val globalSource = (owner as GlobalVariableController).source
            val notifyObserver = controller.handle as ControllerObserver
            globalSource.observeVariables(notifyObserver)
            val declarationObserver = controller.extra as ControllerObserver
            globalSource.observeDeclaration(declarationObserver)
            val sources = controller.support as ArrayList<Any?>
            sources.add(globalSource)
            val storedSource = (store as StoredVariableController).source
            storedSource.observeVariables(notifyObserver)
            storedSource.observeDeclaration(declarationObserver)
            sources.add(storedSource)
            // The evaluation context resolves names through the new controller and reports through
            // the creation error collector.
            val evaluationContext = EvaluationContext(
                controller,
                TaskCallback(27, this, creationErrors),
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.IliiL1LliI1i_2(creationErrors, 8)
            )
            val evaluator = ILill1111LIIi(evaluationContext)
            // The tree keeps runtimes by path and paths by runtime, plus a set of all runtimes,
            // which cleanupRuntimes later walks. Its root is built lazily.
            val tree = RuntimeTree(0)
            tree.evaluator = evaluator
            tree.errorCollector = creationErrors
            tree.runtimesByPath = LinkedHashMap<Any?, Any?>()
            tree.pathsByRuntime = LinkedHashMap<Any?, Any?>()
            tree.allRuntimes = LinkedHashSet<Any?>()
            tree.rootLazy = LazyFactory.create(TreeInitializer(tree, 20))
            val treeCallback = TreeCallback(tree, 1)
            val resolver = RuntimeExpressionResolver(controller, evaluator, creationErrors, treeCallback)
            // The action binder held by this cache is shared by every triggers controller it
            // creates.
            val actionBinder = support as ActionBinder
            val triggersController = TriggersController(controller, resolver, evaluator, creationErrors, actionBinder)
            val created = ExpressionsRuntime(resolver, controller, triggersController, tree)
            // The new runtime becomes the tree's root under the fixed path "root_runtime_path".
            tree.putRuntime(created, "root_runtime_path")
            // Cached by tag id, so later calls with the same tag reuse this runtime and its
            // variable values.
            runtimes[tagId] = created
            existing = created
        }
        val runtime = existing as ExpressionsRuntime
        // Reconciliation errors below go to the collector for this data and tag.
        val errorCollector = errorCollectors.getOrCreate(data, tag)
        val viewTags = extra as WeakHashMap<Any?, Any?>
        // Tags are kept in a set per view, so repeated calls for the same tag add no duplicate,
        // and cleanupRuntimes can find them.
        var tagIds = viewTags[div2View]
        if (tagIds == null) {
            tagIds = LinkedHashSet<Any?>()
            viewTags[div2View] = tagIds
        }
        (tagIds as MutableSet<Any?>).add(tag.id)
        // Reconciles the data's variables with the runtime. Names the controller cannot resolve
        // are declared, and names it already resolves keep their value and only have their kind
        // checked. On the first call every successfully declared variable is found again and
        // matches itself. But if data declares "x" as a string and then "x" as an integer, the
        // second declaration was rejected above, and here it is found as a StringVariable and
        // logged as inconsistent.
        val divVariables = data.variables
        if (divVariables != null) {
            for (divVariable in divVariables as List<DivVariable>) {
                val name = com.facebook.appevents.iLIIIIilI1ilI.ILill1111LIIi(divVariable)
                val variableController = runtime.variableController
                // getVariable also searches the global and stored sources, so a name they hold is
                // type-checked here rather than declared locally.
                val variable = variableController.getVariable(name)
                if (variable == null) {
                    try {
                        // A declaration that fails is logged, and the loop moves on to the next
                        // variable.
                        variableController.declare(VariableConversions.toVariable(divVariable))
                        continue
                    } catch (e: VariableDeclarationException) {
                        errorCollector.logError(e)
                        continue
                    }
                }
                // the declared kind must match the kind already held by the controller
                val consistent = when (divVariable) {
                    is DivStrVariable -> variable is StringVariable
                    is DivIntegerVariable -> variable is IntegerVariable
                    is DivBoolVariable -> variable is BooleanVariable
                    is DivNumberVariable -> variable is DoubleVariable
                    is DivColorVariable -> variable is ColorVariable
                    is DivUrlVariable -> variable is UrlVariable
                    is DivDictVariable -> variable is DictVariable
                    is DivArrayVariable -> variable is ArrayVariable
                    else -> throw UnmatchedBranchException(0)
                }
                // A mismatch is only logged; the variable already held is kept as is.
                if (!consistent) {
                    val message = ("\n                           Variable inconsistency detected!\n                           at DivData: "
                            + com.facebook.appevents.iLIIIIilI1ilI.ILill1111LIIi(divVariable) + " (" + divVariable
                            + ")\n                           at VariableController: "
                            + variableController.getVariable(com.facebook.appevents.iLIIIIilI1ilI.ILill1111LIIi(divVariable))
                            + "\n                        ").trimIndent()
                    errorCollector.logError(IllegalArgumentException(message))
                }
            }
        }
        // A runtime created by getOrCreate always has a triggers controller, but the null check
        // keeps this step optional.
        val triggersController = runtime.triggersController
        if (triggersController != null) {
            // A missing list becomes Kotlin's shared empty list, so repeated calls with no
            // triggers compare equal by identity and skip the rebuild.
            val triggers = data.triggers ?: emptyList<Any?>()
            // Compared by identity, so a new list with equal contents still rebuilds the
            // executors.
            if (triggersController.currentTriggers as List<*>? !== triggers) {
                triggersController.currentTriggers = triggers
                // The bound view is read before clearBinding and re-attached after the executors
                // are rebuilt.
                val view = triggersController.currentView as ViewFacade?
                val executorsByTriggers = triggersController.executorsByTriggers as LinkedHashMap<Any?, Any?>
                // Executor lists are kept in a map keyed by the trigger list and created on first
                // use.
                var executors = executorsByTriggers[triggers]
                if (executors == null) {
                    executors = ArrayList<Any?>()
                    executorsByTriggers[triggers] = executors
                }
                val executorList = executors as MutableList<Any?>
                triggersController.clearBinding()
                // One executor is built for each trigger whose condition parses and names at least
                // one variable.
                for (trigger in triggers as List<DivTrigger>) {
                    val rawExpression = trigger.condition.rawExpression().toString()
                    val expression: ParsedExpression
                    try {
                        // A condition that does not parse is skipped without being logged.
                        expression = ParsedExpression(rawExpression)
                    } catch (e: ExpressionException) {
                        continue
                    }
                    // A condition such as "true", which names no variable, is logged as invalid
                    // and gets no executor.
                    val error: RuntimeException?
                    if (expression.variableNames().isEmpty()) {
                        error = RuntimeException("No variables defined!")
                    } else {
                        error = null
                    }
                    val triggerErrors = triggersController.errorCollector as ErrorCollector
                    if (error != null) {
                        val message = "Invalid condition: '" + trigger.condition + "'"
                        triggerErrors.logError(IllegalStateException(message, error))
                        continue
                    }
                    val variableController = triggersController.variableController as DivRuntimeHost
                    val evaluator = triggersController.evaluator as ILill1111LIIi
                    val resolver = triggersController.expressionResolver as RuntimeExpressionResolver
                    val actionBinder = triggersController.actionBinder as ActionBinder
                    // Each executor gets the raw and parsed condition, the actions and the mode,
                    // together with this controller's evaluator, resolver, variables, error
                    // collector and action binder.
                    executorList.add(
                        TriggerExecutor(
                            rawExpression, expression, evaluator, trigger.actions, trigger.mode, resolver,
                            variableController, triggerErrors, actionBinder
                        )
                    )
                }
                // Without a bound view, the executors wait until the controller is attached later.
                if (view != null) {
                    triggersController.attachToView(view)
                }
            }
        }
        return runtime
    }

    /**
     * Painter role: the background's solid color fills the rect, and then the border stroke is
     * drawn inside it. The radii follow Path.addRoundRect's layout of eight values, an x and y per
     * corner. A null radii array gives square corners.
     */
    fun drawRect(radii: FloatArray?, left: Float, top: Float, right: Float, bottom: Float) {
        val rect = RectF()
        rect.set(left, top, right, bottom)
        var strokeRadii: FloatArray? = null
        val background = support as DivBackground?
        val solid = if (background != null) background.solid else null
        val canvas = target as Canvas
        val resolver = config as ExpressionResolver
        if (solid != null) {
            val paint = Paint()
            paint.style = Paint.Style.FILL
            // The color expression is evaluated against the resolver held in config, and its
            // number is used as the paint color.
            paint.color = (solid.color.evaluate(resolver) as Number).toInt()
            val path = Path()
            path.reset()
            if (radii == null) {
                path.addRect(rect, Path.Direction.CW)
            } else {
                path.addRoundRect(rect, radii, Path.Direction.CW)
            }
            path.close()
            canvas.drawPath(path, paint)
        }
        // Without a border or a stroke, only the fill is drawn.
        val border = store as DivBorder?
        if ((if (border != null) border.stroke else null) != null) {
            val strokeRect = RectF()
            val stroke = border!!.stroke!!
            // the stroke is drawn centred on the edge, so the rect shrinks by half its width
            val halfStroke = BorderMetrics.strokeWidth(stroke, resolver, owner as DisplayMetrics) / 2.0f
            // The edges move inwards by half the stroke width and stop at zero. With a 4px stroke,
            // a rect of 0,0,100,50 becomes 2,2,98,48.
            strokeRect.set(
                Math.max(0.0f, left + halfStroke), Math.max(0.0f, top + halfStroke),
                Math.max(0.0f, right - halfStroke), Math.max(0.0f, bottom - halfStroke)
            )
            if (radii != null) {
                // Copied so the caller's radii array stays unchanged.
                strokeRadii = radii.clone()
            }
            if (strokeRadii != null) {
                val length = strokeRadii.size
                for (i in 0 until length) {
                    // Each corner radius shrinks by the same half-width, so a radius of 10 with a
                    // 4px stroke becomes 8, and a radius below 2 becomes 0.
                    strokeRadii[i] = Math.max(0.0f, radii!![i] - halfStroke)
                }
            }
            val path = Path()
            path.reset()
            if (strokeRadii == null) {
                path.addRect(strokeRect, Path.Direction.CW)
            } else {
                path.addRoundRect(strokeRect, strokeRadii, Path.Direction.CW)
            }
            path.close()
            // Uses the stroke paint the painter constructor prepared in handle.
            canvas.drawPath(path, handle as Paint)
        }
    }

    fun getDeferred(c: Class<*>): Deferred {
        return getDeferred(Qualified.of(c))
    }

    fun subscribeToVariable(
        name: String,
        errorCollector: ErrorCollector?,
        invokeOnSubscription: Boolean,
        observer: (Variable) -> Unit,
    ) {
        // Registers an observer under a variable name, optionally delivering the current value at
        // once.
        val variable = getVariable(name)
        val observersByName = target as LinkedHashMap<Any?, Any?>
        // A name that cannot be resolved is logged as MISSING_VARIABLE, but only when an error
        // collector was given.
        if (variable == null) {
            if (errorCollector != null) {
                errorCollector.logError(
                    ReasonedException(
                        ErrorReason.MISSING_VARIABLE,
                        "No variable could be resolved for '" + name,
                        null
                    )
                )
            }
            // The observer is still registered, so a later declare of this name reaches it through
            // notifyVariableChanged.
            var observers = observersByName[name]
            if (observers == null) {
                observers = ObserverList()
                observersByName[name] = observers
            }
            (observers as ObserverList).addObserver(observer)
            return
        }
        // The first delivery happens before the observer is registered.
        if (invokeOnSubscription) {
            com.android.billingclient.api.IliiL1LliI1i_2.iLIIIIilI1ilI()
            observer.invoke(variable)
        }
        // Observer lists are created on first use for each name.
        var observers = observersByName[name]
        if (observers == null) {
            observers = ObserverList()
            observersByName[name] = observers
        }
        (observers as ObserverList).addObserver(observer)
    }

    override fun setOf(qualified: Qualified): Set<*> {
        // Set requests are gated by the key set in target.
        if (!(target as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Set<$qualified>.")
        }
        return (extra as DependencyContainer).setOf(qualified)
    }

    /**
     * Realtime role: schedules a fetch of the given template version after a random delay, or,
     * when no attempts remain, reports an error to every listener instead.
     */
    fun scheduleFetch(remainingAttempts: Int, targetVersion: Long) {
        if (remainingAttempts == 0) {
            RealtimeServerException("Unable to fetch the latest version of the template.")
            propagateErrors()
            return
        }
        // nextInt(4) gives a delay of 0 to 3 whole seconds.
        val delaySeconds = (extra as Random).nextInt(4)
        // The task carries this host, the remaining attempt count and the target version.
        val task = FetchRetryTask(this, remainingAttempts, targetVersion)
        val unit = TimeUnit.SECONDS
        (handle as ScheduledExecutorService).schedule(task, delaySeconds.toLong(), unit)
    }

    /**
     * Binds a new window surface for the given native window, returning whether the context is now
     * current on it. setup must have set the display and config first.
     */
    fun createWindowSurface(surface: Any?): Boolean {
        if (target as EGLDisplay? == null) {
            throw RuntimeException("eglDisplay not initialized")
        }
        if (config as EGLConfig? == null) {
            throw RuntimeException("mEglConfig not initialized")
        }
        // Any previous surface is destroyed before the new one is made.
        releaseSurface()
        val display = (target as EGLDisplay?)!!
        val eglConfig = (config as EGLConfig?)!!
        // The attribute list holds a single entry.
        val attributes = intArrayOf(12344)
        var windowSurface: EGLSurface? = null
        try {
            // An unusable window object makes EGL throw IllegalArgumentException, and that leaves
            // the surface null.
            windowSurface = EGL14.eglCreateWindowSurface(display, eglConfig, surface, attributes, 0)
        } catch (e: IllegalArgumentException) {
            // an unusable native window leaves the surface unset
        }
        // Stored even when null or the no-surface value, and releaseSurface skips both.
        extra = windowSurface
        if (windowSurface != null && windowSurface !== EGL14.EGL_NO_SURFACE) {
            // Makes the context created in setup current on the new surface for both drawing and
            // reading. A failure is reported with the EGL error code and returns false.
            if (!EGL14.eglMakeCurrent(target as EGLDisplay?, windowSurface, windowSurface, handle as EGLContext?)) {
                val error = EGL14.eglGetError()
                com.android.billingclient.api.IliiL1LliI1i_2.IiiiiI1li(error, "eglMakeCurrent")
                return false
            }
            return true
        }
        val error = EGL14.eglGetError()
        // This one error code gets an extra report of its own before the general "No surface"
        // report.
        if (error == 12299) {
            com.android.billingclient.api.IliiL1LliI1i_2.IiiiiI1li(error, "EGL_BAD_NATIVE_WINDOW")
        }
        com.android.billingclient.api.IliiL1LliI1i_2.IiiiiI1li(error, "No surface")
        return false
    }

    override fun get(qualified: Qualified): Any? {
        // Direct requests are gated by the key set in owner.
        if (!(owner as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency $qualified.")
        }
        return (extra as DependencyContainer).get(qualified)
    }

    /**
     * Factory role: an Uploader is built from the factories held in the fields, each resolved on
     * every call. Two of its arguments are built here from fixed values.
     */
    override fun get(): Any {
        val context = (owner as ContextHolder).context as Context
        val backendRegistry = (store as InstanceFactory).get() as BackendRegistry
        val eventStore = (support as InstanceFactory).get() as EventStore
        val workScheduler = (target as com.facebook.applinks.i1iL1ILlll1lL_2).get() as WorkScheduler
        val executor = (config as InstanceFactory).get() as Executor
        val guard = (handle as InstanceFactory).get() as SynchronizationGuard
        val timeSource = Il1LL1lLLIl_2(28)
        val uptimeSource = iiIliILiIL_2(27)
        val healthMetricsStore = (extra as InstanceFactory).get() as HealthMetricsStore
        return Uploader(
            context, backendRegistry, eventStore, workScheduler, executor, guard, timeSource, uptimeSource,
            healthMetricsStore
        )
    }

    /**
     * Tells every registered listener about an error, holding the lock on this host, which the
     * emptiness check in handleNotifications also takes.
     */
    @Synchronized
    fun propagateErrors() {
        val iterator = (owner as LinkedHashSet<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as UpdateListener).onError()
        }
    }

    /**
     * The class is checked against the same key set as get(Qualified). Only a request for
     * Publisher is changed on the way out.
     */
    override fun get(c: Class<*>): Any? {
        val qualified = Qualified.of(c)
        if (!(owner as Set<*>).contains(qualified)) {
            val message = "Attempting to request an undeclared dependency $c."
            throw DependencyException(message)
        }
        val instance = (extra as DependencyContainer).get(c)
        if (c != Publisher::class.java) {
            return instance
        }
        instance as Publisher
        // The publisher is wrapped with the published types held in handle.
        val publishedTypes = handle as Set<*>
        return RestrictedPublisher(publishedTypes, instance)
    }

    /**
     * Resolves a name in a fixed order: this controller's own variables, then the parent chain,
     * then each source in the order it was added. The first match wins, and null means no level
     * has the name.
     */
    override fun getVariable(name: String): Variable? {
        val variable = (store as LinkedHashMap<*, *>)[name] as Variable?
        if (variable != null) {
            return variable
        }
        val parent = owner as VariableController?
        if (parent != null) {
            // The parent applies the same order itself, so lookups climb the whole chain.
            val inherited = parent.getVariable(name)
            if (inherited != null) {
                return inherited
            }
        }
        // For controllers built by getOrCreate, this means the global source first and then the
        // stored one.
        for (source in support as ArrayList<VariableSource>) {
            val found = source.getVariable(name)
            if (found != null) {
                return found
            }
        }
        return null
    }

    override fun declare(variable: Variable) {
        // Adds a variable to this controller, refusing a name it already holds.
        val variables = store as LinkedHashMap<Any?, Any?>
        // put and then restore keeps the original variable at its old place in the map when a
        // duplicate is rejected.
        val previous = variables.put(variable.name, variable) as Variable?
        if (previous != null) {
            // Only local names count as duplicates; a name known to the parent or to a source can
            // still be declared here and then shadows it.
            variables[variable.name] = previous
            throw VariableDeclarationException("Variable '" + variable.name + "' already declared!", null)
        }
        // Later changes to the variable flow through the change observer created in the controller
        // constructor.
        val observer = handle as ControllerObserver
        variable.observers.addObserver(observer)
        // Declaration observers and observers waiting on this name run only after the variable is
        // stored, so getVariable finds it during the callbacks.
        notifyVariableChanged(variable)
    }

    /**
     * EGL role: takes the default display, initializes it, chooses one config and creates a
     * context that shares objects with the given context. Fields are set step by step, and a
     * failure clears the one that failed before throwing. createWindowSurface relies on the
     * display, config and context being set here.
     */
    fun setup(context: GlContext, recordable: Boolean): GlContext {
        val display = EGL14.eglGetDisplay(0)
        target = display
        if (display === EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("eglGetDisplay failed")
        }
        // eglInitialize writes the major and minor version into slots 0 and 1.
        val version = IntArray(2)
        // A display that fails to initialize is dropped from target before the throw.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            target = null
            throw RuntimeException("eglInitialize failed")
        }
        // The attribute values chosen next depend on the version in the settings held in owner.
        val initializedDisplay = target as EGLDisplay?
        // RGBA8888 config; entries 10 and 11 are left free for the recordable flag
        val attributes = intArrayOf(
            12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352,
            if ((owner as SettingsHolder).version >= 3) 68 else 4, 12344, 0, 12344
        )
        // The recordable flag overwrites entries 10 and 11 with a key and value; entry 12 repeats
        // the old value at entry 10, so the list still ends the same way.
        if (recordable) {
            attributes[10] = 12610
            attributes[11] = 1
        }
        val configs = arrayOfNulls<EGLConfig>(1)
        val chosen: EGLConfig?
        if (!EGL14.eglChooseConfig(initializedDisplay, attributes, 0, configs, 0, 1, IntArray(1), 0)) {
            chosen = null
        } else {
            chosen = configs[0]
        }
        // Only the first matching config is used, and a failed or empty choice becomes null and
        // throws.
        config = chosen
        if (chosen == null) {
            throw RuntimeException("chooseConfig failed")
        }
        val contextDisplay = (target as EGLDisplay?)!!
        val eglConfig = (config as EGLConfig?)!!
        // The context is created sharing with the native context of the caller's GlContext.
        val sharedContext = context.nativeContext()
        // A context that cannot be created clears handle before throwing.
        val eglContext = EGL14.eglCreateContext(contextDisplay, eglConfig, sharedContext, intArrayOf(12440, 3, 12344), 0)
        handle = eglContext
        if (eglContext == null || eglContext === EGL14.EGL_NO_CONTEXT) {
            handle = null
            throw RuntimeException("createContext failed")
        }
        // No surface exists yet; createWindowSurface makes one.
        extra = null
        // The caller gets a new wrapper around the created context.
        val result = GlContext()
        result.eglContext = handle as EGLContext?
        return result
    }

    /**
     * Realtime role: lines are read until the stream ends and gathered into messages, each closed
     * by a line holding a closing brace. Each message is parsed as JSON, and a newer template
     * version starts a fetch.
     */
    @Throws(IOException::class)
    fun handleNotifications(stream: InputStream) {
        val reader = BufferedReader(InputStreamReader(stream, "utf-8"))
        // Collects lines until a message is complete.
        var message = ""
        while (true) {
            val line = reader.readLine() ?: break
            // Each line is folded into the pending message through a helper.
            message = androidx.collection.i1lLLiILI_2.IlLL1ILilL(message, line)
            // a closing brace ends one JSON message
            if (line.contains("}")) {
                // The message runs from the first opening brace to the last closing one,
                // inclusive. For the lines data: {"a":1 and }, the result is {"a":1 plus whatever
                // the helper put between the lines, and then the closing brace.
                val start = message.indexOf('{')
                var end = message.lastIndexOf('}')
                var json = ""
                if (start >= 0 && end >= 0 && start < end) {
                    end++
                    json = message.substring(start, end)
                }
                // Text with no brace pair gives an empty message, which is skipped with the buffer
                // already cleared.
                message = json
                if (message.isEmpty()) {
                    continue
                }
                try {
                    val update = JSONObject(message)
                    // A server flag turning off the feature tells the listener in config and stops
                    // reading for good.
                    if (update.has("featureDisabled") && update.getBoolean("featureDisabled")) {
                        val listener = config as UpdateListener
                        RealtimeServerException("The server is temporarily unavailable. Try again in a few minutes.")
                        listener.onError()
                        break
                    }
                    // With no listener left, reading stops. The set is read under this host's
                    // lock, the same lock propagateErrors uses.
                    val empty = synchronized(this) {
                        (owner as LinkedHashSet<*>).isEmpty()
                    }
                    if (empty) {
                        break
                    }
                    if (update.has("latestTemplateVersionNumber")) {
                        // The stored version defaults to 0, so the first version announced is
                        // always newer.
                        val currentVersion = (support as FetchHandler).metadataClient.preferences
                            .getLong("last_template_version", 0L)
                        val latestVersion = update.getLong("latestTemplateVersionNumber")
                        // Only a strictly newer version starts a fetch, with three attempts.
                        if (latestVersion > currentVersion) {
                            scheduleFetch(3, latestVersion)
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed message is reported to every listener, and reading goes on with
                    // the next message.
                    RealtimeClientException("Unable to parse config update message.", e.cause)
                    propagateErrors()
                }
                // The buffer is cleared after each message, so the text of one message never
                // spills into the next.
                message = ""
            }
        }
        // Closing the reader also closes the stream beneath it.
        reader.close()
        stream.close()
    }

    override fun restoreSubscriptions() {
        // Re-attaches this controller to each source for value changes, updates and declarations.
        // It reverses cleanupSubscriptions.
        for (source in support as ArrayList<VariableSource>) {
            val notifyObserver = handle as ControllerObserver
            source.observeVariables(notifyObserver)
            source.observeUpdates(notifyObserver)
            source.observeDeclaration(extra as ControllerObserver)
        }
    }

    /**
     * Registers the observer locally and also up the parent chain, wrapped together with this
     * controller, so declarations at any level reach it.
     */
    override fun addDeclarationObserver(callback: (Variable) -> Unit) {
        (config as ObserverList).addObserver(callback)
        val parent = owner as VariableController?
        if (parent != null) {
            parent.addDeclarationObserver(CallbackWrapper(this, callback))
        }
    }

    /**
     * Detaches from every source and drops the declaration observers, while the per-name observers
     * in target stay.
     */
    override fun cleanupSubscriptions() {
        for (source in support as ArrayList<VariableSource>) {
            source.removeVariablesObserver(handle as ControllerObserver)
            source.removeDeclarationObserver(extra as ControllerObserver)
        }
        (config as ObserverList).clear()
    }

    override fun setOfProvider(qualified: Qualified): Provider {
        // Provider-of-Set requests are gated by the key set in config.
        if (!(config as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Provider<Set<$qualified>>.")
        }
        return (extra as DependencyContainer).setOfProvider(qualified)
    }

    /**
     * Metadata role: the value is updated under the holder's lock and the holder is marked
     * changed, then a persist task is queued. When the values report no change, it returns before
     * queueing anything.
     */
    fun updateMetadata(value: String) {
        val holder = config as MetadataHolder
        synchronized(holder) {
            // When update reports no change, nothing is marked or queued.
            if (!((holder.values as AtomicMarkableReference<*>).reference as MetadataValues).update(value)) {
                return
            }
            val values = holder.values as AtomicMarkableReference<Any?>
            // Sets the mark to true on the same values object.
            values.set(values.reference as MetadataValues, true)
        }
        val task = PersistTask(holder, 0)
        val pendingTask = holder.pendingTask as AtomicReference<Any?>
        // only one persist task is queued at a time
        do {
            // The swap fails only when a task is already pending. The loop retries only when that
            // task has cleared in the meantime, so at most one task is queued.
            if (pendingTask.compareAndSet(null, task)) {
                ((holder.host as DivRuntimeHost).support as Workers).diskWrite.submit(task)
                break
            }
        } while (pendingTask.get() == null)
    }

    /**
     * Copies each non-null photo into the list in extra through a builder. A null list or null
     * entries are skipped.
     */
    fun addPhotos(photos: List<*>?) {
        if (photos != null) {
            for (photo in photos as List<SharePhoto?>) {
                if (photo != null) {
                    val copies = extra as ArrayList<Any?>
                    val builder = PhotoBuilder(0.toByte(), 5)
                    builder.readFrom(photo)
                    copies.add(SharePhoto(builder))
                }
            }
        }
    }

    /**
     * Metadata role: two holders are built on this host with different flags, the name is kept in
     * owner and a metadata store over the given files goes in store. support holds the workers
     * whose disk-write executor updateMetadata uses.
     */
    constructor(name: String, files: DivRuntimeHost, workers: Workers) {
        target = MetadataHolder(this, false)
        config = MetadataHolder(this, true)
        handle = SettingsHolder(9)
        extra = AtomicMarkableReference<Any?>(null, false)
        owner = name
        store = MetadataStore(files)
        support = workers
    }

    /**
     * Painter role: the arguments are kept for drawRect, and a stroke paint is prepared from the
     * border.
     */
    constructor(
        metrics: DisplayMetrics,
        border: DivBorder?,
        background: DivBackground?,
        canvas: Canvas,
        resolver: ExpressionResolver,
    ) {
        owner = metrics
        store = border
        support = background
        target = canvas
        config = resolver
        val paint = Paint()
        handle = paint
        // With no border, no stroke paint is set up and extra stays null.
        if (border != null) {
            val cornerRadius = border.cornerRadius
            // The corner radius is evaluated as a Long and converted to pixels; a border with no
            // radius passes null to the conversion.
            val radius = SizeConversions.dpToPx(
                if (cornerRadius != null) cornerRadius.evaluate(resolver) as Long? else null,
                metrics
            )
            // The same radius is used for the x and y of all four corners, the eight-value layout
            // Path.addRoundRect expects.
            extra = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            val stroke = border.stroke
            paint.strokeWidth = BorderMetrics.strokeWidth(stroke, resolver, metrics)
            // The paint keeps its default color when the stroke or its color is absent.
            if (stroke != null) {
                val color = stroke.color
                if (color != null) {
                    paint.color = (color.evaluate(resolver) as Number).toInt()
                }
            }
        } else {
            extra = null
        }
    }

    /**
     * Leaves every field null; callers fill them directly, since they are exposed as public Java
     * fields.
     */
    constructor()

    companion object {
        // Makes sure a directory exists at the given path, with concurrent calls serialized. An
        // existing directory is kept, while a plain file at that path is deleted first, and a
        // failed mkdirs is not reported to the caller.
        @JvmStatic
        @Synchronized
        fun prepareDirectory(file: File) {
            // a plain file at this path is replaced by a directory
            if (file.exists()) {
                if (file.isDirectory) {
                    return
                }
                file.toString()
                Log.isLoggable("FirebaseCrashlytics", 3)
                file.delete()
            }
            if (!file.mkdirs()) {
                file.toString()
            }
        }

        // A null array gives an immutable empty list; otherwise the result is a fixed-size view
        // backed by the array, so writes to either show in both.
        @JvmStatic
        fun safeArrayToList(items: Array<Any?>?): List<Any?> {
            return if (items == null) Collections.emptyList() else items.asList()
        }

        // Deletes depth-first. listFiles returns null for plain files and unreadable directories,
        // so those are deleted directly. Children's results are ignored, and the return value is
        // only whether this path itself was removed, which is false when a child could not be
        // deleted.
        @JvmStatic
        fun recursiveDelete(file: File): Boolean {
            val children = file.listFiles()
            if (children != null) {
                for (child in children) {
                    recursiveDelete(child)
                }
            }
            return file.delete()
        }
    }
}
