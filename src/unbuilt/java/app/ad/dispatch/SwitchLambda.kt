/*
 * Bundles many unrelated one-argument callbacks into one class: a case index fixed at construction
 * picks the branch that invoke runs, and a captured object is the target that branch acts on. The
 * branches update div views, draw bitmaps, run a SQL lookup, wrap HTTP errors, set up retries,
 * complete or cancel jobs, forward ad events and invalidate dependent variable caches. Both fields
 * are set once, so an instance runs the same branch on every call, and only the invoke argument
 * changes. Types are checked by casts inside invoke, not when the instance is built.
 */
package app.ad.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.facebook.login.iiIliILiIL_2
import com.google.firebase.messaging.IlLL1ILilL_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.iiIIILl11i_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.I1i1lIiIiL_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.il1I1IlL11_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.ILill1111LIIi
import com.yandex.div.core.player.DivPlayerView
import com.yandex.div.core.view2.divs.widgets.DivGridLayout
import com.yandex.div.core.view2.divs.widgets.DivInputView
import com.yandex.div.core.view2.divs.widgets.DivLinearLayout
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.core.view2.divs.widgets.DivStateLayout
import com.yandex.div.internal.widget.DivViewGroup
import com.yandex.div.internal.widget.EllipsizedTextView

import app.ads.errors.AdErrorMapper
import app.div.drawable.CachedBitmapDrawable
import app.div.model.ContainerOrientation
import app.div.model.VideoScale
import app.div.view.BooleanCallbackHolder
import app.div.view.DivBindableView
import app.div.view.WrapContainerLayout
import app.http.headers.ByteEncoding
import app.http.headers.HeaderCollection
import app.observers.ObserverList
import app.observers.ObserverListIterator
import app.storage.DatabaseReader
import app.ui.callbacks.LayoutCallbacks
import app.ui.focus.FocusUtils
import app.util.EnumUtils
import app.variables.Variable
import app.variables.controller.VariableRegistry
import coroutine.jobs.CategoryDataSource
import coroutine.jobs.CompletableJob
import coroutine.jobs.CoroutineRunner
import coroutine.jobs.Job
import net.jalvovia.client.EngineLogging
import net.jalvovia.client.HttpClientConfig
import net.jalvovia.client.RetryConfig
import net.jalvovia.client.TimeoutConfig
import net.jalvovia.errors.RequestSocketTimeoutException
import net.jalvovia.request.HttpRequestBuilder
import net.jalvovia.request.HttpRequestData
import java.net.SocketTimeoutException
import kotlin.jvm.internal.Lambda

/**
 * Single-argument callback whose behaviour is chosen by [caseIndex];
 * [captured] is the object each case acts on.
 */
class SwitchLambda : Lambda<Any?>, Function1<Any?, Any?> {

    /**
     * Selects the branch in invoke; any value outside 0 to 28, negative ones included, falls
     * through to the variable-registry branch.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Cast to the branch's expected type only when invoke runs, so a mismatched object fails with
     * ClassCastException on the first call, not at construction.
     */
    @JvmField
    val captured: Any?

    // The second argument is not kept.
    constructor(caseIndex: Int, ignored: Any?, captured: Any?) : super(1) {
        this.caseIndex = caseIndex
        this.captured = captured
    }

    /**
     * The callbacks argument is not stored; the group becomes the captured target.
     */
    constructor(group: DivViewGroup, callbacks: LayoutCallbacks, caseIndex: Int) : super(1) {
        this.caseIndex = caseIndex
        this.captured = group
    }

    /**
     * Same fields as the first constructor, with the arguments in the opposite order.
     */
    constructor(captured: Any?, caseIndex: Int) : super(1) {
        this.caseIndex = caseIndex
        this.captured = captured
    }

    /**
     * Returns whatever the chosen branch yields: Unit for most, a Boolean in case 1, a Throwable
     * or null in case 12, and the rawQuery result in case 13.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? = when (caseIndex) {
        // True installs the shared holder as the intercept listener; false removes any listener by
        // passing null.
        0 -> (captured as DivPagerView)
            .setOnInterceptTouchEventListener(if (value as Boolean) BooleanCallbackHolder.INSTANCE else null)
        1 -> {
            val child = value as View
            // Returns false for state layouts and true for every other view. A state layout with a
            // null path is not recorded.
            if (child is DivStateLayout) {
                val path = child.path
                // A repeated path overwrites the earlier view, and the entry keeps its first
                // insertion position in the LinkedHashMap.
                if (path != null) (captured as LinkedHashMap<Any?, View>)[path] = child
                false
            } else true
        }
        2 -> {
            val bmp = value as Bitmap
            with(captured as CachedBitmapDrawable) {
                // Dropping the placeholder and setting the change flag before invalidateSelf lets
                // the redraw that follows use the new bitmap.
                bitmap = bmp; placeholderImage = null; bitmapChanged = true
                invalidateSelf()
            }
        }
        3 -> {
            val needClipping = value as Boolean
            val layout = captured as ViewGroup
            (layout as DivBindableView).setNeedClipping(needClipping)
            val parent = layout.parent
            // When clipping is switched off, the parent also stops clipping, so content can draw
            // past this layout's bounds. Turning clipping back on leaves the parent as it is.
            if (!needClipping && parent is ViewGroup) parent.setClipChildren(false)
            Unit
        }
        4 -> (captured as DivLinearLayout)
            .setOrientation(if ((value as ContainerOrientation) == ContainerOrientation.HORIZONTAL) 0 else 1)
        5 -> (captured as WrapContainerLayout)
            .setWrapDirection(if ((value as ContainerOrientation) == ContainerOrientation.HORIZONTAL) 0 else 1)
        6 -> {
            // Clamp the long value into the Int range.
            val columns = (value as Number).toLong()
            // Shifting right by 31 leaves 0 or -1 only when the value fits in an Int. For example,
            // 5 gives 0 and -5 gives -1, so both pass through unchanged, while 3000000000 gives 1
            // and clamps to Int.MAX_VALUE.
            val mode = columns shr 31
            val safe = if (mode == 0L || mode == -1L) columns.toInt()
            else if (columns > 0L) Int.MAX_VALUE else Int.MIN_VALUE
            (captured as DivGridLayout).setColumnCount(safe)
        }
        7 -> {
            val enabled = value as Boolean
            val input = captured as DivInputView
            // Focus is cleared before the view is disabled, so a focused input does not keep focus
            // once it is disabled.
            if (!enabled && input.isFocused) FocusUtils.clearFocus(input)
            input.setEnabled(enabled)
        }
        8 -> (captured as EllipsizedTextView).setEllipsis(value as CharSequence)
        9 -> (captured as TextView).setText(value as CharSequence, TextView.BufferType.NORMAL)
        10 -> (captured as DivPlayerView).setScale(value as VideoScale)
        // toByte keeps only the low eight bits, so 300 is encoded as 44.
        11 -> { (captured as StringBuilder).append(ByteEncoding.encode((value as Number).toByte())); Unit }
        12 -> {
            val error = value as Throwable?
            if (error != null && generateSequence(error) { it.cause }.last() is SocketTimeoutException) {
                val request = captured as HttpRequestData
                // Falls back to the text unknown when the request has no timeout config or no
                // socket timeout set.
                val timeout = (request.getTimeoutConfig() as TimeoutConfig?)?.socketTimeoutMillis ?: "unknown"
                RequestSocketTimeoutException(
                    "Socket timeout has expired [url=${request.url}, socket_timeout=$timeout] ms",
                    error,
                )
            } else {
                // Any other error, and null, is returned unchanged.
                error
            }
        }
        13 -> {
            val reader = value as DatabaseReader
            // Quotes inside ids are doubled so they stay inside the SQL string literals.
            val ids = (captured as LinkedHashSet<*>).joinToString(separator = "', '", prefix = "('", postfix = "')") {
                it.toString().replace("'", "''")
            }
            reader.db.rawQuery(
                "\n    SELECT raw_json_id, raw_json_data\n    FROM raw_json\n    WHERE raw_json_id IN\n " + ids,
                arrayOf<String>(),
            )
        }
        14 -> {
            (captured as iiIIILl11i_2).IIL11iiiI1
                .i1lLLiILI(value as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.IlLL11iiiIlLL_2)
            Unit
        }
        15 -> { value as Context; captured as ImageView }
        // The captured callback may be null, in which case nothing runs.
        16 -> { (captured as com.moloco.sdk.internal.publisher.nativead.i1iL1ILlll1lL_2?)?.invoke(); Unit }
        17 -> {
            EnumUtils.applyHeaders(
                value as HeaderCollection,
                ((captured as iiIliILiIL_2).I1IIilIii1l as com.moloco.sdk.internal.services.bidtoken.iilLiILi_2).i1iL1ILlll1lL,
                null,
            )
            Unit
        }
        18 -> {
            val iter = value as RetryConfig
            // Cases 18 and 19 use the same limits: ten retries, ten exception retries and a delay
            // of 10. They differ only in the retry condition, the captured object and the
            // modifier's second argument.
            iter.maxRetries = 10
            iter.setRetryCondition(true, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.IIILLlIi1IilI_2.I1iIIilLII1ii)
            iter.setExceptionRetries(10, true)
            iter.setDelay(10)
            iter.requestModifier = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.IIILLlIi1IilI_2(captured as IlLL1ILilL_2, 2)
            Unit
        }
        19 -> {
            val idx = value as RetryConfig
            idx.maxRetries = 10
            idx.setRetryCondition(true, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.IIILLlIi1IilI_2.I1IIilIii1l)
            idx.setExceptionRetries(10, true)
            idx.setDelay(10)
            idx.requestModifier = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.IIILLlIi1IilI_2(captured as com.facebook.applinks.i1iL1ILlll1lL_2, 3)
            Unit
        }
        20 -> {
            (captured as I1i1lIiIiL_2).adShowListener?.i1iL1ILlll1lL(
                AdErrorMapper.toShowError(value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.IlLL11iiiIlLL_2)
            )
            Unit
        }
        21 -> il1I1IlL11_2.i1lLLiILI(value as List<Nothing>, captured as com.moloco.sdk.common_adapter_internal.i1lLLiILI_2)
        22 -> {
            (captured as ILill1111LIIi).i1iL1ILlll1lL(
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.IIILLlIi1IilI_2(
                    value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.IIILLlIi1IilI_2
                )
            )
            Unit
        }
        23 -> {
            val active = value as Boolean
            val timer = (captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.iLlll1lIIL_2).IlLliiiI
            if (active) {
                // The stored count is unsigned; start only when it is non-zero.
                if (timer.iIlIi1LIli.toLong() and 0xFFFFFFFFL > 0L) timer.i1lLLiILI(timer.iIlIi1LIli.toLong() and 0xFFFFFFFFL)
            } else {
                MolocoLogger.info("LinearGoNextActionImpl", "Canceling timer")
                (timer.i1i1I11iii1 as Job?)?.cancel(null)
            }
            Unit
        }
        24 -> {
            // Tile the bitmap over the whole canvas.
            val scope = value as DrawScope
            val src = captured as ImageBitmap
            val tileWidth = src.width.toFloat()
            val tileHeight = src.height.toFloat()
            val areaWidth = scope.size.width
            val areaHeight = scope.size.height
            // Each column advances by the tile width and each row by the tile height. A 100 by 50
            // bitmap on a 250 by 120 area draws at x 0, 100, 200 and y 0, 50, 100, nine tiles in
            // all, and the last ones extend past the area.
            var ox = 0f
            while (ox < areaWidth) {
                var oy = 0f
                while (oy < areaHeight) {
                    scope.drawImage(src, Offset(ox, oy))
                    oy += tileHeight
                }
                ox += tileWidth
            }
            Unit
        }
        25 -> { (captured as com.moloco.sdk.internal.http.i1iL1ILlll1lL_2).invoke(value as HttpClientConfig); Unit }
        26 -> {
            val err = value as Throwable?
            val eng = captured as CompletableJob
            // The engine job's outcome is passed on to the captured job: a failure cancels it with
            // the error as cause, and a normal finish completes it.
            if (err != null) {
                EngineLogging.logger.trace("Cancelling request because engine Job failed with error: $err")
                eng.cancel(CoroutineRunner.cancellationException("Engine failed", err))
            } else {
                EngineLogging.logger.trace("Cancelling request because engine Job completed")
                eng.complete()
            }
            Unit
        }
        27 -> {
            val e = value as Throwable?
            val job = (captured as HttpRequestBuilder).executionContext as CompletableJob
            // No error completes the builder's execution job normally; an error completes it with
            // a CategoryDataSource wrapping that error.
            if (e == null) job.complete() else job.completeWith(CategoryDataSource(e, false))
            Unit
        }
        // Cancels without a cause.
        28 -> { (captured as Job).cancel(null); Unit }
        else -> {
            val variable = value as Variable
            val registry = captured as VariableRegistry
            // toList takes a snapshot, so changes to the dependents set during observer callbacks
            // do not affect this loop. A variable with no dependents does nothing.
            val ids = (registry.dependents.get(variable.getName()) as Set<String>?)?.toList()
            if (ids != null) {
                for (fid in ids) {
                    // The cached value is removed before observers are called, so an observer that
                    // reads this id does not get the old cached value.
                    registry.cache.remove(fid)
                    val observers = registry.observers.get(fid) as ObserverList?
                    if (observers != null) {
                        val iterator = ObserverListIterator(observers)
                        while (iterator.hasNext()) {
                            (iterator.next() as Function0<*>).invoke()
                        }
                    }
                }
            }
            Unit
        }
    }
}
