/*
 * Packages a single deferred action as a Runnable. The payload object and an integer type code are
 * fixed at construction, and run() casts the payload to the class that code expects and performs
 * that one action. Several branches are one-line callbacks or cancellations, while the larger ones
 * refresh or re-fetch billing credentials, rebuild a MediaView, bind a remote service under a
 * lock, and pick, style and show a toast. The secondary constructors only pin the type code for
 * their argument, so a caller using the primary constructor must pair each code with a payload of
 * the matching class or run() throws ClassCastException.
 */
package app.ads.scar

import auth.FirebaseAuthService
import sync.BillingConnector
import ui.ButtonHolder
import ui.ToastParams
import app.media.ui.Extractor
import ads.scar.BannerAd
import app.crash.CrashReporter
import ALBEVIA.BillingHttpClient
import colorview.ColorViewHolder
import completion.ContinuationCallback
import continuation.ContinuationTask
import handlers.ResultHandler
import host.Div2Host
import ignite.IgniteBinder
import logging.LogManager
import reporting.ErrorCodes
import reporting.ErrorReporter
import reporting.ErrorType
import result.ResultCallback
import style.ToastStyle
import tasks.TaskHolder
import toast.Api25Toast
import toast.NotificationToast
import toast.SystemToast
import toast.ToastAdapter
import toast.ToastHolder
import toast.WindowToast
import privacy.consent.AppContextHolder
import com.android.billingclient.api.IiIIL11IIlL1l_2
import com.android.billingclient.api.iIlIi1LIli_2
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.facebook.internal.IlLliiiI_2
import com.facebook.internal.iIl11IIllIli_2
import com.google.android.gms.tasks.Tasks
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.util.Date
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

/**
 * Runs one of several deferred actions on [payload], selected by [taskType].
 */
class TaskRunnable(@JvmField val payload: Any?, @JvmField val taskType: Int) : Runnable {

    /**
     * Pairs a BillingHttpClient with code 1, whose branch clears that client's executor list.
     */
    constructor(host: Div2Host?, client: BillingHttpClient?) : this(client, 1)

    /**
     * Code 7 hands this key to IlLliiiI_2.i1lLLiILI under crash reporting.
     */
    constructor(key: iIl11IIllIli_2) : this(key, 7)

    /**
     * Code 11 builds and shows a toast from these params.
     */
    constructor(mToastParams: ToastParams) : this(mToastParams, 11)

    /**
     * Any code outside 0..11 falls to the else branch, which expects a ButtonHolder; no cast is
     * checked against the code beforehand.
     */
    override fun run() {
        when (taskType) {
            // Codes 0, 2 and 10 each deliver null as the result to their callback.
            0 -> (payload as ResultCallback).onResult(null)
            // The executor field is cast to ArrayList and emptied in place; if it holds another
            // type the cast throws.
            1 -> ((payload as BillingHttpClient).executor as ArrayList<*>).clear()
            2 -> (payload as BannerAd).onAdLoaded(null)
            3 -> (payload as TaskHolder).task.cancel()
            4 -> {
                val connector = payload as BillingConnector
                // A disabled connector does nothing on this run.
                if (connector.isEnabled) {
                    val current = connector.cache.getCached()
                    // Date.before is strict: with expiresAt at 1000 ms and the clock at 999,
                    // refresh() runs; at 1000 or later the user and token are fetched again.
                    if (Date(connector.clock.currentTimeMillis()).before(current.expiresAt)) {
                        connector.refresh()
                    } else {
                        val authService = connector.authService as FirebaseAuthService
                        val userTask = authService.fetchUser()
                        val tokenTask = authService.fetchToken()
                        // whenAllComplete finishes once both tasks end, whether they succeed or
                        // fail, so a failed fetch does not keep the continuation from running.
                        val allTasks = Tasks.whenAllComplete(userTask, tokenTask)
                        val continuation = ContinuationTask(connector, userTask, tokenTask, 1)
                        val chained = allTasks.continueWithTask(connector.scheduler, continuation)
                        // Wrapping the chained task again lets ContinuationCallback with code 12
                        // run on the scheduler after it ends, even if it failed.
                        Tasks.whenAllComplete(chained).continueWith(
                            connector.scheduler,
                            ContinuationCallback(12, connector, chained)
                        )
                    }
                }
            }
            5 -> {
                val cb = payload as iIlIi1LIli_2
                val poller = cb.I1iIIilLII1ii
                // Resets the poller with 0, records the shared IiIIL11IIlL1l_2.iILLIILii value
                // with 24 and 6, then passes that same value to the callback.
                poller.IILiiIiLIi1i(0)
                val result = IiIIL11IIlL1l_2.iILLIILii
                poller.I1iIIilLII1ii(24, 6, result)
                cb.IlLL11iiiIlLL(result)
            }
            6 -> {
                val mediaView = payload as MediaView
                // Child views and the old component API are dropped first so the new API is
                // attached to an empty MediaView.
                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null
                val loader = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext())
                // The loader is built from the context stored in mConstructorParams, and
                // initialize() runs only after attachAdComponentViewApi, with the same params and
                // the view itself.
                mediaView.mMediaViewApi = loader.createMediaViewApi()
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
            }
            7 -> {
                // The call is skipped when CrashReporter.isReported(this) returns true; a
                // Throwable it raises goes to CrashReporter.report(this, t) and is not rethrown.
                if (!CrashReporter.isReported(this)) {
                    try {
                        IlLliiiI_2.i1lLLiILI(payload as iIl11IIllIli_2)
                    } catch (t: Throwable) {
                        CrashReporter.report(this, t)
                    }
                }
            }
            8 -> {
                val editText = payload as EditText
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The boolean from showSoftInput is ignored, so a refused request passes silently.
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            9 -> {
                val binder = payload as IgniteBinder
                // Holding binder.lock during the bind keeps other code synchronised on that lock
                // from running alongside it.
                synchronized(binder.lock) {
                    val intent = Intent().apply {
                        // The explicit class name inside binder.packageName makes this an explicit
                        // intent.
                        setClassName(binder.packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService")
                    }
                    val ctx = binder.context
                    // Without a context the branch does nothing.
                    if (ctx != null) {
                        try {
                            // binder itself is the ServiceConnection, and BIND_AUTO_CREATE starts
                            // the service if it is not running.
                            ctx.bindService(intent, binder, Context.BIND_AUTO_CREATE)
                        } catch (t: Throwable) {
                            val args = arrayOf<Any>(t)
                            val logger = LogManager.instance.logger
                            if (logger != null) {
                                logger.e("Failed to bind IgniteRemoteService", *args)
                            }
                            // Every failure is logged when a logger exists, but one whose message
                            // contains "Too many bind requests" is not sent to ErrorReporter; a
                            // null message counts as reportable.
                            if (t.message == null || !t.message!!.contains("Too many bind requests")) {
                                ErrorReporter.reportError(
                                    ErrorType.ONE_DT_GENERAL_ERROR,
                                    ColorViewHolder.wrap(
                                        t,
                                        ErrorCodes.IGNITE_SERVICE_UNAVAILABLE
                                    )
                                )
                            }
                        }
                    }
                }
            }
            10 -> (payload as ResultHandler).handle(null)
            11 -> {
                val params = payload as ToastParams
                // Any toast still reachable through ToastHolder is cancelled before the new one is
                // built.
                val existingRef = ToastHolder.currentToast
                val existing = existingRef?.get() as ToastAdapter?
                if (existing != null) {
                    existing.cancel()
                }
                val activity = AppContextHolder.activity
                // A finishing or destroyed activity is treated as absent.
                val activeActivity = if (activity == null) {
                    null
                } else if (activity.isFinishing || activity.isDestroyed) {
                    null
                } else {
                    activity
                }
                val sdkInt = Build.VERSION.SDK_INT
                val application = ToastHolder.application
                val hasOverlayPermission = Settings.canDrawOverlays(application)
                // Order: overlay permission gives a WindowToast on the application, else a live
                // activity gives one on it, else API 25 gets Api25Toast, else below API 29 with
                // notifications off gets NotificationToast, else SystemToast; for example API 28,
                // no permission, no activity, notifications off yields NotificationToast.
                val toast: ToastAdapter = if (hasOverlayPermission) {
                    WindowToast(application)
                } else {
                    when {
                        activeActivity != null && !activeActivity.isFinishing && !activeActivity.isDestroyed ->
                            WindowToast(activeActivity)
                        sdkInt == 25 -> Api25Toast(application)
                        sdkInt < 29 &&
                            !application.getSystemService(NotificationManager::class.java).areNotificationsEnabled() ->
                            NotificationToast(application)
                        else -> SystemToast(application)
                    }
                }
                // Styling needs params.style set, and is turned off below for non-window toasts on
                // API 30+ in apps targeting 30+ when the change is on.
                var shouldStyle = true
                val styleSpec = params.style as ToastStyle?
                if (styleSpec != null) {
                    if (toast !is WindowToast &&
                        sdkInt >= 30 &&
                        application.applicationInfo.targetSdkVersion >= 30
                    ) {
                        // The custom view is skipped when CompatChanges reports change 147798919 as enabled
                        var changeEnabled = true
                        if (sdkInt >= Build.VERSION_CODES.R) {
                            // Any of the four caught reflection failures leaves changeEnabled
                            // false, so the custom view is still applied.
                            changeEnabled = false
                            try {
                                val compatClass = Class.forName("android.app.compat.CompatChanges")
                                val method = compatClass.getMethod("isChangeEnabled", java.lang.Long.TYPE)
                                method.isAccessible = true
                                // The result passes through toString and parseBoolean, so only a
                                // true Boolean result enables the change.
                                changeEnabled = java.lang.Boolean.parseBoolean(
                                    method.invoke(null, 147798919L).toString()
                                )
                            } catch (scannerClass: ClassNotFoundException) {
                            } catch (scanner: InvocationTargetException) {
                            } catch (scanner2: NoSuchMethodException) {
                            } catch (scanner3: IllegalAccessException) {
                            }
                        }
                        if (changeEnabled) {
                            shouldStyle = false
                        }
                    }
                    if (shouldStyle) {
                        val textView = TextView(application)
                        textView.id = android.R.id.message
                        textView.gravity = Gravity.CENTER
                        textView.setTextColor(styleSpec.textColor(application))
                        // The value from textSize is applied as raw pixels through
                        // COMPLEX_UNIT_PX, with no further scaling.
                        val textSizePx = styleSpec.textSize(application)
                        textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX, textSizePx
                        )
                        val metrics = application.resources.displayMetrics
                        // 24 dp sideways and 16 dp vertically are scaled by display density and
                        // truncated; at density 2.0 that is 48 by 32 px.
                        val hPaddingPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 24.0f, metrics
                        ).toInt()
                        val vPaddingPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16.0f, metrics
                        ).toInt()
                        textView.setPaddingRelative(hPaddingPx, vPaddingPx, hPaddingPx, vPaddingPx)
                        textView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        textView.background = styleSpec.background(application)
                        // A 3 dp z value becomes 6.0 px at density 2.0.
                        val elevationPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 3.0f, metrics
                        )
                        textView.z = elevationPx
                        // The styled view replaces the default one, centred with no margin.
                        toast.setView(textView)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.setMargin(0.0f, 0.0f)
                    }
                }
                val app2 = ToastHolder.application
                // Only a WeakReference is kept, so the holder does not keep the toast alive; the
                // next code 11 run cancels it if still reachable.
                ToastHolder.currentToast = WeakReference(toast)
                toast.setDuration(params.duration)
                toast.setText(params.text as CharSequence?)
                toast.show()
            }
            else -> {
                // Each item is marked busy; one with a dispatcher sends its event through
                // Iililli1lI, and clearing dispatcher and owner keeps a later run from sending it
                // again.
                val holder = payload as ButtonHolder
                val iter = holder.items.iterator()
                while (iter.hasNext()) {
                    val item = iter.next()
                    item.setBusy(true)
                    val disp = item.dispatcher
                    if (disp != null) {
                        disp.Iililli1lI(item.event)
                        item.dispatcher = null
                        item.owner = null
                    }
                }
                // The extractor in I1IIilIii1l is released and cleared, and II1LlI1i is cleared
                // whether or not an extractor was present.
                val link = holder.appLinkData
                val ex = link.I1IIilIii1l as Extractor?
                if (ex != null) {
                    ex.release()
                    link.I1IIilIii1l = null
                }
                link.II1LlI1i = null
            }
        }
    }
}
