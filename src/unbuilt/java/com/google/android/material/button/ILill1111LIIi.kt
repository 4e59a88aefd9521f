/*
 * Gathers many unrelated callback and helper roles into one class: button and tab-strip UI
 * callbacks, object construction for JSON mapping, ad-bid listeners, crash-report hand-off,
 * batched SQL execution, in-place stream decryption, bitmap blur and metrics JSON. Every instance
 * keeps one `target` object and an integer `kind`. Each method casts `target` to the type its role
 * needs, so an instance must only be used for the role its constructor set up. Any other method
 * fails with a ClassCastException. Where several roles share one interface method, `kind` picks
 * the branch, and the secondary constructors fix that code next to the matching target.
 */
package com.google.android.material.button

import adloading.AdLoadListener
import adloading.AdSpec
import admodel.LoadedAd

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import apsads.ApsAd
import apsads.ApsAdError
import apsads.ApsAdRequest
import apsads.ApsBannerWrapper

import apscontext.ApsContext

import apsmetrics.MetricsReport

import callbacks.ResultCallback

import cipher.DecryptionException

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdBannerListener
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.IliiL1LliI1i_2
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView
import com.yandex.div.internal.widget.tabs.iLIIL1IiL1i

import continuations.CoordinatorHolder

import crashreport.CrashCoordinator
import crashreport.TaskAwait
import crashreport.UncaughtExceptionTask

import crashsettings.SettingsProvider

import datasource.DataSource

import divtabs.TabItem

import errors.UnmatchedBranchException

import evaluation.EvaluationContext

import events.LifecycleEvent

import expressions.Evaluable
import expressions.EvaluableException
import expressions.EvaluableType
import expressions.FunctionArgument

import functions.ExpressionFunction

import inject.ContextModule

import jsonout.JsonTreeWriter
import jsonout.WriterConfig

import keystream.KeyStream

import listeners.EventCallback

import logging.LogConfig

import maxbidding.InterstitialBidHolder

import operators.ComparisonOperator
import operators.Greater
import operators.GreaterOrEqual
import operators.Less
import operators.LessOrEqual

import optional.OptionalValue

import preload.AdCache
import preload.PreloadTask

import providers.ValueProvider

import reflection.ReflectionSupport

import registry.DefaultOptions
import registry.EmptyFallback
import registry.Lookup
import registry.OptionsHolder
import registry.Registry

import selection.SelectionTracker

import settings.AppSettings

import sqlerrors.ErrorAction
import sqlerrors.StatementError

import sqlresult.ExecutionResult

import sqlstore.DatabaseHandle
import sqlstore.SqlStatement
import sqlstore.StatementCompiler

import sqlutil.DatabaseTransactions

import transport.TransportIds

import types.ColorValue
import types.DateTime
import types.UrlValue

import fonts.TypefaceCallback

import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.LinkedList
import java.util.Objects
import java.util.UUID

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * `target` is the object each role works on and can be null for kind 0x19; `kind` is read by the
 * tab callbacks, `construct`, `onFailure` and `onSuccess` to choose a branch. The secondary
 * constructors below pair each target type with its code.
 */
class ILill1111LIIi(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) :
    i1lLLiILI_2, TypefaceCallback, ObjectConstructor<Any?>, iLIIL1IiL1i, ValueProvider,
    DTBAdCallback, AdLoadListener, EventCallback, SuccessContinuation<Any?, Void?>,
    ResultCallback, DTBAdBannerListener {

    fun getPriority(): Int = 1

    private fun onTabUnselected(tab: com.yandex.div.internal.widget.tabs.Ill1L1lILi1_2) {
    }

    /**
     * Only sets the kind code; `evaluateExpression` passes this instance itself, not `target`, to
     * the expression.
     */
    constructor(evaluationContext: EvaluationContext) :
            this(evaluationContext, 0x10)

    override fun getPaddingStart(): Int =
        (target as ExtendedFloatingActionButton).extendedPaddingStart

    constructor(optional: OptionalValue) :
            this(optional, 6)

    /**
     * Both -2 values are `ViewGroup.LayoutParams.WRAP_CONTENT`, so the view sizes itself to its
     * content in each direction.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return (ViewGroup.LayoutParams(-2, -2))
    }

    /**
     * Takes off the collapsed padding on both sides and adds the extended paddings, e.g. measured
     * 200 minus 2×16 gives 168, plus start 20 and end 24 gives 212.
     */
    override fun getWidth(): Int {
        val fab = target as ExtendedFloatingActionButton
        val width: Int =
            (fab.measuredWidth - fab.collapsedPadding * 2)
        return (width + fab.extendedPaddingStart + fab.extendedPaddingEnd)
    }

    override fun getHeight(): Int =
        (target as ExtendedFloatingActionButton).measuredHeight

    override fun getPaddingEnd(): Int =
        (target as ExtendedFloatingActionButton).extendedPaddingEnd

    /**
     * First flags any pending request held by the target as cancelled. The typeface is stored and
     * `iLIIIIilI1ilI(false)` called only when it is a different instance, compared by identity, so
     * passing the current typeface again does nothing.
     */
    override fun applyTypeface(typeface: Typeface) {
        val ea = target as com.google.android.material.internal.i1iL1ILlll1lL_2
        val pending = ea.I1IIilIii1l
        if (pending != null)
            pending.cancelled = true
        if (ea.iIlIi1LIli !== typeface) {
            ea.iIlIi1LIli = typeface
            ea.iLIIIIilI1ilI(false)
        }
    }

    /**
     * Serializes `data` with the indentation, newline, escaping and ordering taken from the
     * `WriterConfig` target.
     */
    fun toJson(data: Any?): String {
        val stringWriter = StringWriter()
        try {
            with(target as WriterConfig) {
                val jsonWriter = JsonTreeWriter(
                    stringWriter,
                    indentation, newline, escaping, ordering
                )
                jsonWriter.writeValue(data)
                jsonWriter.finish()
                // Flushing pushes any buffered output into the `StringWriter` before it is read.
                jsonWriter.out.flush()
            }
        } catch (unused: IOException) {
        }
        // An IOException is swallowed, so the result can be partial or empty rather than an error.
        return stringWriter.toString()
    }

    /**
     * With kind 7 the target is a `ViewPager` and moves straight to the tab's position. Otherwise
     * the target is a `TabTitlesLayoutView`, and the pager reached through its `ii11Iii1LII1l`
     * host moves instead, skipped while that host is null.
     */
    override fun i1iL1ILlll1lL(tab: com.yandex.div.internal.widget.tabs.Ill1L1lILi1_2) {
        when (this.kind) {
            0x7 -> {
                val position = tab.i1iL1ILlll1lL
                (target as ViewPager).setCurrentItem(position)
            }
            else -> {
                val host = (target as TabTitlesLayoutView).ii11Iii1LII1l
                if (host != null) {
                    val position = tab.i1iL1ILlll1lL
                    ((host as IliiL1LliI1i_2).I1iIIilLII1ii as com.yandex.div.internal.widget.tabs.ILill1111LIIi)
                        .IIILLlIi1IilI.setCurrentItem(position)
                }
            }
        }
    }

    /**
     * Returns quietly for kind 7, a missing host, a missing item list, a null item or an item
     * without an action. Only an action that passes all these checks reaches the dispatcher.
     */
    override fun i1lLLiILI(tab: com.yandex.div.internal.widget.tabs.Ill1L1lILi1_2) {
        if (this.kind == 0x7)
            return

        val view = target as TabTitlesLayoutView
        if (view.ii11Iii1LII1l == null)
            return

        val index: Int = tab.i1iL1ILlll1lL
        val items = view.iLiLlLLIl1 ?: return

        val tabItem = items[index] as TabItem?

        val action = if (tabItem == null) null else tabItem.tab.action

        if (action == null)
            return

        val binder = ((view.ii11Iii1LII1l as IliiL1LliI1i_2).I1iIIilLII1ii as com.yandex.div.internal.widget.tabs.ILill1111LIIi)
            .iLIIIIilI1ilI

        if (action.logUrl != null) {
            val logLevel = LogConfig.level
        }

        // The binding context supplies both the expression resolver and the div view; the view's
        // action handler may be null and is passed on as is.
        val bindingContext = binder.bindingContext
        val divView = bindingContext.divView
        val actionHandler = divView?.actionHandler
        val dispatcher = binder.dispatcher
        val resolver = bindingContext.resolver

        // Clicking the active tab only runs its action while the action is enabled
        if (!(action.isEnabled.evaluate(resolver) as Boolean))
            return

        // The action is dispatched with the reason string "click" and a null extra argument.
        dispatcher.handleAction(divView, resolver, action, "click", null, actionHandler)
    }

    constructor(renderScript: RenderScript) :
            this(renderScript, 0x0D)

    fun getSource(): DataSource =
        target as DataSource

    /**
     * The coordinator lock is held for the whole handling, so two threads crashing at once are
     * handled one after the other. The calling thread blocks until the queued task ends.
     */
    fun onUncaughtException(settingsProvider: SettingsProvider, thread: Thread, throwable: Throwable) {
        val coordinator = target as CrashCoordinator
        synchronized(coordinator) {
            Objects.toString(throwable)
            thread.name
            Log.isLoggable("FirebaseCrashlytics", 3)
            val currentTimeMillis: Long =
                System.currentTimeMillis()

            val worker = coordinator.workers.common
            val exceptionTask = UncaughtExceptionTask(
                coordinator,
                currentTimeMillis,
                throwable,
                thread,
                settingsProvider
            )
            // Appends the exception task to the common worker's task chain under its lock, so it
            // runs after everything already queued there. The new tail is captured before the lock
            // is released.
            val pendingTask = synchronized(worker.lock) {
                worker.tail = worker.tail.continueWithTask(
                    worker.executor,
                    com.applovin.impl.sdk.ad.IIILLlIi1IilI_2(exceptionTask, 0x13)
                )
                worker.tail
            }
            // Failures of the task or of waiting are swallowed, so this handler returns normally
            // either way.
            try {
                TaskAwait.await(pendingTask)
            } catch (unused: Exception) {
            }
        }
    }

    /**
     * Kind 3 allocates an instance of the class without running any constructor, kind 4 builds an
     * `EnumMap`, and every other kind calls the stored no-argument `Constructor`.
     */
    override fun construct(): Any? {
        when (this.kind) {
            3 -> {
                val rawType = target as Class<*>
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(rawType)
                } catch (exception: Exception) {
                    throw RuntimeException("Unable to create instance of $rawType. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", exception)
                }
            }
            4 -> {
                val type = target as Type
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumMap type: " + type.toString())
                }
                // For `EnumMap<Color, String>` this gives `Color.class`; a raw `EnumMap` or a
                // wildcard key type hits one of the two errors instead.
                val actualTypeArgument: Type = type.actualTypeArguments[0]
                if (actualTypeArgument !is Class<*>) {
                    throw JsonIOException("Invalid EnumMap type: " + type.toString())
                }
                @Suppress("UNCHECKED_CAST")
                return EnumMap<Nothing, Any?>(actualTypeArgument as Class<Nothing>)
            }
            else -> {
                val constructible = target as Constructor<*>
                try {
                    return constructible.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructible) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // Uses the wrapped cause so the reported error is the one the constructor
                    // itself threw.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructible) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    val recordSupport = ReflectionSupport.recordSupport
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
            }
        }
    }

    /**
     * These banner callbacks each forward to the wrapper's listener with the wrapper turned into
     * an ad object. Nothing happens when no listener is set.
     */
    override fun onAdClicked(view: View) {
        val wrapper = target as ApsBannerWrapper
        wrapper.listener?.onAdClicked(
            ApsBannerWrapper.asAd(wrapper)
        )
    }

    override fun onAdClosed(view: View) {
        val wrapper = target as ApsBannerWrapper
        wrapper.listener?.onAdClosed(
            ApsBannerWrapper.asAd(wrapper)
        )
    }

    override fun onAdError(view: View) {
        val wrapper = target as ApsBannerWrapper
        wrapper.listener?.onAdError(
            ApsBannerWrapper.asAd(
                wrapper
            )
        )
    }

    override fun onAdFailed(view: View) {
        val wrapper = target as ApsBannerWrapper
        wrapper.listener?.onAdFailedToLoad(
            ApsBannerWrapper.asAd(
                wrapper
            )
        )
    }

    /**
     * Deliberately not forwarded to the listener.
     */
    override fun onAdLeftApplication(view: View) {
    }

    override fun onAdLoaded(view: View) {
        val wrapper = target as ApsBannerWrapper
        wrapper.listener?.onAdLoaded(ApsBannerWrapper.asAd(wrapper))
    }

    override fun onAdOpen(view: View) {
        val wrapper = target as ApsBannerWrapper
        wrapper.listener?.onAdOpen(ApsBannerWrapper.asAd(wrapper))
    }

    /**
     * A null settings value gives a completed task without doing any work. Otherwise reports are
     * prepared first, then sent on the common worker, and only then is `reportsHandled` completed,
     * so anything waiting on it sees the sending already started.
     */
    override fun then(value: Any?): Task<Void?> {
        val task: Task<Void?>
        if ((value as AppSettings?) == null) {
            task = Tasks.forResult(null)
        } else {
            val holder = target as CoordinatorHolder
            CrashCoordinator.prepareReports(holder.coordinator as CrashCoordinator)
            val coordinator = holder.coordinator as CrashCoordinator
            coordinator.reportManager.sendReports(coordinator.workers.common, null)
            coordinator.reportsHandled.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    /**
     * Stores the preload's loaded ad in the cache keyed by its spec's key.
     */
    override fun onAdLoaded() {
        val preload = target as PreloadTask

        (preload.cache as AdCache).ads.put(
            (preload.spec as AdSpec).key,
            preload.result as LoadedAd
        )
    }

    /**
     * With kind 0xe the bid error is attached to the interstitial and the load still goes ahead,
     * so a failed bid does not stop it. The step is skipped once the holder is destroyed or has no
     * ad. Other kinds wrap the error for the request's listener.
     */
    override fun onFailure(adError: AdError) {
        when (this.kind) {
            0xe -> {
                val holder = this.target as InterstitialBidHolder
                if (!holder.destroyed) {
                    (holder.ad as MaxInterstitialAd?)?.let {
                        it.setLocalExtraParameter("amazon_ad_error", adError)
                        it.loadAd()
                    }
                }
            }
            else -> {
                val request = this.target as ApsAdRequest
                request.listener?.let {
                    val slotId = request.slotId
                    val adFormat = request.adFormat
                    it.onFailure(
                        ApsAdError(
                            adError.code,
                            adError.message,
                            adError.adLoader
                        )
                    )
                }
            }
        }
    }

    /**
     * With kind 0xe the bid response is attached to the interstitial before its load starts, under
     * the same destroyed and null checks as `onFailure`.
     */
    override fun onSuccess(dTBAdResponse: DTBAdResponse) {
        when (this.kind) {
            0xe -> {
                val holder = this.target as InterstitialBidHolder
                if (!holder.destroyed) {
                    (holder.ad as MaxInterstitialAd?)?.let {
                        it.setLocalExtraParameter("amazon_ad_response", dTBAdResponse)
                        it.loadAd()
                    }
                }
            }
            else -> {
                val request = this.target as ApsAdRequest
                if (request.listener != null) {
                    val adFormat = request.adFormat
                    val apsAd = ApsAd(dTBAdResponse)
                    // -1 marks the size as unknown; it stays so when the request has no format.
                    apsAd.width = -0x1
                    apsAd.height = -0x1
                    if (adFormat != null) {
                        apsAd.format = adFormat
                        apsAd.width = com.android.billingclient.api.IliiL1LliI1i_2.ILIlLiLl1I(adFormat)
                        apsAd.height = com.android.billingclient.api.IliiL1LliI1i_2.Il1LL1lLLIl(adFormat)
                    }
                    // Reading the first ad size's slot UUID is guarded, so an empty or unexpected
                    // response is logged and the listener still gets `onSuccess`.
                    try {
                        (dTBAdResponse.getDTBAds().get(0) as DTBAdSize).getSlotUUID()
                    } catch (e: Exception) {
                        ApsContext.logError(
                            0x1,
                            0x1,
                            "Error in setting up slot id in ApsAd",
                            e
                        )
                    }

                    request.listener.onSuccess(apsAd)
                }
            }
        }
    }

    override fun onImpressionFired(view: View) {
        val wrapper = target as ApsBannerWrapper

        wrapper.listener?.onImpressionFired(
            ApsBannerWrapper.asAd(wrapper)
        )
    }

    /**
     * Wraps the registry's entries in a new `Lookup` whose fallback is an `EmptyFallback`.
     */
    fun createLookup(): Lookup {
        val map = (target as Registry).entries()
        val fallback = EmptyFallback()
        val lookup = Lookup(map)
        lookup.fallback = fallback
        return lookup
    }

    /**
     * Picks the target from the code: 0xC starts with an empty `LinkedList`, 0x19 leaves it null,
     * and any other code gets a new `SelectionTracker`.
     */
    constructor(kind: Int) :
            this(
                when (kind) {
                    0xC -> LinkedList<Any?>()
                    0x19 -> null
                    else -> SelectionTracker()
                },
                kind
            )

    /**
     * Runs every statement inside one transaction on a handle obtained by calling the target
     * function. Each call gets a fresh handle. Per-statement failures are handled by
     * `actionOnError`, and the collected errors come back in the result.
     */
    fun executeInTransaction(
        actionOnError: ErrorAction,
        vararg statements: SqlStatement
    ): ExecutionResult {
        // Counts from 1 and advances after each statement, failed ones included, so the second of
        // three is reported as "(2 out 3)".
        var currentStatementIndex = 1
        var currentStatement: SqlStatement? = null
        val errors: ArrayList<StatementError> = ArrayList()

        // Either aborts the batch or records the failure, depending on the requested error action
        fun reportStatementError(e: RuntimeException) {
            val message = "Exception at statement '$currentStatement' ($currentStatementIndex out ${statements.size})"
            // Ordinal 0 throws; the outer catch records that throw as a batch error and skips
            // `setTransactionSuccessful`. Ordinal 1 records the error and goes on to the next
            // statement. Any other ordinal continues without recording.
            when (actionOnError.ordinal) {
                0 -> throw SQLException(message, e)
                1 -> errors.add(StatementError(message, null, e))
            }
        }

        var databaseWrapper: DatabaseHandle? = null
        var statementWrapper: StatementCompiler? = null
        try {
            databaseWrapper = (target as Function0<*>).invoke() as DatabaseHandle
            statementWrapper = StatementCompiler(databaseWrapper)
            val sQLiteDatabase: SQLiteDatabase = databaseWrapper.database
            sQLiteDatabase.beginTransaction()
            for (statement in statements) {
                currentStatement = statement
                try {
                    statement.execute(statementWrapper)
                } catch (sQLException: SQLException) {
                    reportStatementError(sQLException)
                } catch (illegalState: IllegalStateException) {
                    reportStatementError(illegalState)
                }
                currentStatementIndex++
            }
            // Reached only when no exception escaped the loop; with ordinal 1, recorded statement
            // failures still count as success here.
            sQLiteDatabase.setTransactionSuccessful()
        } catch (th: SQLException) {
            errors.add(StatementError("Error during statements execution.", null, th))
        } catch (th: IllegalStateException) {
            errors.add(StatementError("Error during statements execution.", null, th))
        } finally {
            // Ends the transaction before closing the compiler and releasing the handle. The null
            // checks cover a failure inside the provider call.
            databaseWrapper?.let {
                DatabaseTransactions.endTransaction(
                    it
                )
            }
            statementWrapper?.close()
            databaseWrapper?.let {
                DatabaseTransactions.release(
                    it
                )
            }
        }
        return ExecutionResult(errors, 0x4)
    }

    /**
     * Unchecking an item does not deselect it here.
     */
    fun onItemChecked(position: Int, checked: Boolean) {
        val tracker = target as SelectionTracker
        if (checked)
            tracker.select(position)
    }

    fun getTransportId(): UUID =
        TransportIds.ID

    constructor(metrics: MetricsReport) :
            this(metrics, 0x1C)

    /**
     * Stores the view group's overlay, not the view itself.
     */
    constructor(view: ViewGroup) :
            this(view.overlay, 0x2)

    /**
     * Decrypts `data` in place from `offset` over `length` bytes. Each byte is XORed with the next
     * keystream byte, and the result is fed back into the keystream, so each output depends on the
     * bytes before it, e.g. 0xF0 with key byte 0x0F gives 0xFF. Negative bounds are rejected, and
     * the return value is the byte count.
     */
    @Throws(DecryptionException::class)
    override fun decryptData(offset: Int, length: Int, data: ByteArray): Int {
        val errorMessage = "one of the input parameters were null in standard decrypt data"
        if (offset < 0 || length < 0) {
            throw DecryptionException(errorMessage)
        }
        for (i in offset until offset + length) {
            val unsigned = data[i].toInt() and 0xFF
            val keyStream = target as KeyStream
            val decrypted = ((unsigned xor keyStream.nextByte()) and 0xFF).toByte()
            keyStream.feed(decrypted)
            data[i] = decrypted
        }
        return length
    }

    /**
     * Provides the context's package name; a null name throws instead of being returned.
     */
    override fun get(): Any {
        val packageName = ((target as ContextModule).context as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * Returns the same bitmap for intensity 0. Otherwise it blurs a copy that stays at the reduced
     * size. Intensity 50 gives a scale of 2 and radius 25, so a 400×300 input comes back as
     * 200×150; intensity 10 keeps full size with radius 10.
     */
    fun blurBitmap(bitmap: Bitmap, blurIntensity: Int): Bitmap {
        val i2: Int
        val f: Float
        if (blurIntensity == 0) {
            return bitmap
        }
        val i: Int = blurIntensity
        // RenderScript caps the blur radius at 25, stronger blurs downscale the bitmap instead
        if (blurIntensity > 25) {
            f = (i * 1.0f) / 25.0f
            i2 = 25
        } else {
            f = 1.0f
            i2 = blurIntensity
        }
        val createBitmap: Bitmap =
            if (f == 1.0f) {
                bitmap.copy(bitmap.getConfig(), false)
            } else {
                Bitmap.createScaledBitmap(
                    bitmap,
                    (bitmap.getWidth() / f).toInt(),
                    (bitmap.getHeight() / f).toInt(),
                    false
                )
            }

        // The blur reads the input allocation, writes a second one of the same type and copies
        // back into the working bitmap. All three native objects are destroyed before returning.
        with(target as RenderScript) {
            val create: Allocation = Allocation.createFromBitmap(this, createBitmap)
            val createTyped: Allocation = Allocation.createTyped(this, create.getType())
            val create2: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(
                this,
                Element.U8_4(this)
            )
            create2.setRadius(i2.toFloat())
            create2.setInput(create)
            create2.forEach(createTyped)
            createTyped.copyTo(createBitmap)
            create.destroy()
            createTyped.destroy()
            create2.destroy()
            return createBitmap
        }
    }

    /**
     * Produces `{"v":1,"aps":{"t":…,"id":…,"m":[{key:value}]}}`, where `id` is a fresh random
     * UUID. When the event asks for context, `di` holds device fields and `s` holds SDK and app
     * versions. Each nullable field is left out when null.
     */
    @Throws(JSONException::class)
    fun buildMetricsJson(): JSONObject {
        val finalObject = JSONObject()
        finalObject.put("v", 1)
        val jSONObject2 = JSONObject()
        jSONObject2.put("t", System.currentTimeMillis())
        jSONObject2.put("id", UUID.randomUUID().toString())
        val event = (this.target as MetricsReport).event
        if (event.includeContext()) {
            val deviceInfo = ApsContext.deviceInfo
            val jSONObject4 = JSONObject()
            jSONObject4.put("os", deviceInfo.osName)
            jSONObject4.put("dp", deviceInfo.platform)
            jSONObject4.put("ov", Build.VERSION.SDK_INT.toString())
            jSONObject4.put("dm", Build.MANUFACTURER)
            jSONObject4.put("md", Build.MODEL)
            deviceInfo.packageVersion?.let {
                jSONObject4.put("pcv", it)
            }
            deviceInfo.packageName?.let {
                jSONObject4.put("pc", it)
            }
            deviceInfo.screenSize?.let {
                jSONObject4.put("ds", it)
            }
            deviceInfo.deviceType?.let {
                jSONObject4.put("dt", it)
            }
            deviceInfo.connectionType?.let {
                jSONObject4.put("ct", it)
            }
            jSONObject2.put("di", jSONObject4)
            val sdkInfo = ApsContext.sdkInfo
            val jSONObject6 = JSONObject()
            sdkInfo.version?.let {
                jSONObject6.put("cv", it)
            }
            ApsContext.appVersion?.let {
                jSONObject6.put("av", it)
            }
            jSONObject2.put("s", jSONObject6)
        }
        val jSONArray3 = JSONArray()
        val jSONObject10 = JSONObject()
        jSONObject10.put(event.key(), event.value())
        jSONArray3.put(jSONObject10)
        // `put` returns the same object, so `m` is added to the inner object before it is nested
        // under `aps`.
        finalObject.put("aps", jSONObject2.put("m", jSONArray3))
        return finalObject
    }

    constructor(dbProvider: () -> DatabaseHandle) :
            this(dbProvider, 0x15)

    /**
     * Evaluates with this instance as the evaluator. An `EvaluableException` passes through
     * unchanged, and any other exception is wrapped, with an empty message when it has none.
     */
    fun evaluateExpression(expr: Evaluable): Any? {
        try {
            return expr.eval(this)
        } catch (e: EvaluableException) {
            throw e
        } catch (e2: Exception) {
            throw EvaluableException(e2.message ?: "", e2)
        }
    }

    fun onEventStarted(event: LifecycleEvent) {
    }

    fun onEventEnded(event: LifecycleEvent) {
    }

    companion object {

        @JvmStatic
        fun createInstance(): OptionsHolder {
            val options = DefaultOptions.INSTANCE
            return OptionsHolder(options)
        }

        /**
         * Scaling x by -1 mirrors the image about its vertical axis. Density 160 is the platform's
         * default density.
         */
        @JvmStatic
        fun flipHorizontal(bitmap: Bitmap): Bitmap {
            val matrix = Matrix()
            matrix.preScale(-1.0f, 1.0f)
            val flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            flipped.density = 160
            return flipped
        }

        /**
         * Only the four ordering operators are handled; any other operator throws
         * `UnmatchedBranchException`.
         */
        @JvmStatic
        fun compareByOperator(operator: ComparisonOperator, a: Comparable<Any>, b: Comparable<Any>): Boolean {
            return when (operator) {
                is Less ->
                    a.compareTo(b) < 0

                is LessOrEqual ->
                    a.compareTo(b) <= 0

                is GreaterOrEqual ->
                    a.compareTo(b) >= 0

                is Greater ->
                    a.compareTo(b) > 0

                else ->
                    throw UnmatchedBranchException(0)
            }
        }

        /**
         * Returns a new list of the arguments, each checked against its declared type. An index
         * past the declared list reuses the last declared type. Null or unsupported argument types
         * throw.
         */
        @JvmStatic
        fun coerceValues(
            function: ExpressionFunction,
            args: ArrayList<Any?>,
        ): ArrayList<Any?> {
            val argumentTypeList = function.declaredArgs
            val arrayList = ArrayList<Any?>(args.size)
            for ((i, arg) in args.withIndex()) {
                val declaredType: EvaluableType =
                    (argumentTypeList[minOf(i, argumentTypeList.lastIndex)] as FunctionArgument).type
                val argType: EvaluableType =
                    when (arg) {
                        is Long -> EvaluableType.INTEGER
                        is Double -> EvaluableType.NUMBER
                        is Boolean -> EvaluableType.BOOLEAN
                        is String -> EvaluableType.STRING
                        is DateTime -> EvaluableType.DATETIME
                        is ColorValue -> EvaluableType.COLOR
                        is UrlValue -> EvaluableType.URL
                        is JSONObject -> EvaluableType.DICT
                        is JSONArray -> EvaluableType.ARRAY
                        null -> throw EvaluableException("Unable to find type for null", null)
                        else -> throw EvaluableException(
                            "Unable to find type for " + arg.javaClass.name,
                            null
                        )
                    }
                // Integer arguments given where a number is declared are widened to double
                arrayList.add(
                    if ((declaredType != argType) && arg is Long)
                        when (declaredType) {
                            EvaluableType.NUMBER -> arg.toDouble()
                            else -> arg
                        }
                    else
                        arg
                )
            }
            return arrayList
        }
    }
}
