/*
 * Runs one of many deferred actions on a thread or executor, choosing the action by an integer
 * code and treating the two generic slots as whatever that action needs. Each branch casts target
 * and extra to fixed types, so a caller must pair each code with matching objects or run throws
 * ClassCastException. Some branches chain work: code 3 builds a follow-up dispatcher with code 4
 * and posts it to the UI thread. Others wrap work: code 8 sets thread priority and policy before
 * running a Runnable, and code 9 settles a future with a callable's outcome.
 */
package ads.tasks

import android.app.ApplicationExitInfo
import android.app.job.JobParameters
import android.content.Context
import android.os.StrictMode
import android.view.ViewGroup
import androidx.concurrent.futures.AbstractResolvableFuture
import app.color.loader.PaintResultHub
import app.crash.CrashReporter
import app.work.task.ThreadTasks
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import com.facebook.internal.iL1IlIiI_2
import com.facebook.internal.il1I1IlL11_2
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.inmobi.media.A7
import com.inmobi.media.E0
import com.inmobi.media.H5
import com.inmobi.media.M5
import com.inmobi.media.N4
import com.inmobi.media.N5
import com.inmobi.media.N8
import com.inmobi.media.O0
import com.inmobi.media.P1
import com.inmobi.media.Pa
import com.inmobi.media.Q6
import com.inmobi.media.R1
import com.inmobi.media.R5
import com.inmobi.media.Rc
import com.inmobi.media.Sa
import com.inmobi.media.U9
import com.inmobi.media.V0
import com.inmobi.media.V1
import com.inmobi.media.V9
import com.inmobi.media.Xb
import com.inmobi.media.b8
import com.inmobi.media.e8
import com.inmobi.media.f1
import com.inmobi.media.h2
import com.inmobi.media.k
import com.inmobi.media.k2
import com.inmobi.media.l7
import com.inmobi.media.m6
import com.inmobi.media.m8
import com.inmobi.media.nc
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.internal.persistence.FilePreferences
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import kotlin.jvm.functions.Function1
import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider
import org.json.JSONObject

/** Runs one of several deferred actions, selected by [taskId], on [target] and [extra]. */
class RunnableDispatcher(
    @JvmField val taskId: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : Runnable {

    /**
     * Takes its arguments in the order extra, target, taskId and forwards them in primary order,
     * so callers of this form must not swap them; here target can only be a String.
     */
    constructor(extra: Any?, target: String?, taskId: Int) : this(taskId, target, extra)

    /**
     * Nothing checks taskId beforehand: any code from 29 up, or below 0, reaches the else branch.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val queriedEvent = target as String
                val buttonText = extra as String
                val layoutItems = LayoutCompose.layoutItems
                // Passes an empty float array alongside the two strings.
                BottomBarLambda.processQueriedEvent(queriedEvent, buttonText, FloatArray(0))
            }
            // Passing false for needsReschedule tells the job scheduler this job is done and
            // should not be retried.
            1 -> {
                val serviceTaskId = JobInfoSchedulerService.iIlIi1LIli
                (target as JobInfoSchedulerService).jobFinished(extra as JobParameters, false)
            }
            2 -> {
                LevelPlayNativeAd.IlLL11iiiIlLL(target as LevelPlayNativeAd, extra as IronSourceError)
            }
            3 -> {
                val loginFlag = LoginButton.iIiLlilIi
                val appId = target as String
                val loginButton = extra as LoginButton
                // Looks up a value for the app id with a false flag, then hands it to code 4 on
                // the login button's activity UI thread, where the button is updated.
                val session = iL1IlIiI_2.iLlll1lIIL(appId, false)
                loginButton.activity.runOnUiThread(RunnableDispatcher(4, loginButton, session))
            }
            4 -> {
                val loginFlag = LoginButton.iIiLlilIi
                val button = target as LoginButton
                // Skips all work while CrashReporter reports this button as crashing.
                if (!CrashReporter.isCrashing(button)) {
                    val session = extra as il1I1IlL11_2?
                    if (session != null) {
                        try {
                            // Visibility 0 is View.VISIBLE, so hidden or gone buttons are left
                            // unchanged.
                            if (session.IIILLlIi1IilI && button.getVisibility() == 0) {
                                button.iLlll1lIIL(session.i1iL1ILlll1lL)
                            }
                        } catch (e: Throwable) {
                            // Any Throwable, Errors included, goes to CrashReporter with the
                            // button instead of escaping run.
                            CrashReporter.handleThrowable(button, e)
                        }
                    }
                }
            }
            5 -> {
                val detail = target as ColorDetail
                val data = extra as ColorSourceData
                val loadedIds = PaintResultHub.LibraryColorLoader.loadedPaintIds
                // The check and the add happen under one lock on the shared set, so two dispatches
                // for the same paint id log only once; the early return leaves run entirely.
                synchronized(loadedIds) {
                    if (loadedIds.contains(detail.getPaintId())) {
                        return
                    }
                    loadedIds.add(detail.getPaintId())
                }
                val bundle = android.os.Bundle()
                bundle.putString("id", detail.getPaintId())
                bundle.putString("reason", data.source)
                bundle.putInt("location", data.location)
                bundle.putString("all_category_type", detail.getColorBean().getCategoryNames())
                bundle.putString("sorting_type", data.category)
                val unlockType: Int? = detail.getColorBean().getUnlockType()
                // Only an unlock type of exactly 0 gives "normal"; null or any other value, for
                // example 2, gives "ad_reward".
                bundle.putString(
                    "specific_type",
                    if (unlockType == null || unlockType != 0) "ad_reward" else "normal"
                )
                // Logs the "color_show" event with the bundle built above.
                AnalyticsFacade.logEvent("color_show", bundle, null, 12)
            }
            6 -> {
                // Unlike most branches, extra is passed before target.
                MRAIDNativeFeatureProvider.i1iL1ILlll1lL(extra as MRAIDNativeFeatureProvider, target as String)
            }
            7 -> {
                // The nullable Int from extra goes first and the target string second.
                Store.i1lLLiILI(extra as Int?, target as String)
            }
            8 -> {
                val threadConfig = target as ThreadTasks.ThreadSettings
                // Priority and policy apply to the thread executing run, so the wrapped Runnable
                // runs under them; a null policy leaves the thread's current policy in place.
                android.os.Process.setThreadPriority(threadConfig.priority)
                val policy: StrictMode.ThreadPolicy? = threadConfig.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (extra as Runnable).run()
            }
            9 -> {
                val callable = target as Callable<*>
                // The future is not passed directly but read from the target field of the
                // ViewStateKey held in extra.
                val future: AbstractResolvableFuture<Any?> =
                    (extra as ViewState.ViewStateKey).target as ThreadTasks.TaskFuture<Any?>
                try {
                    // On success the callable's result goes to the future; only Exceptions reach
                    // the catch, so an Error thrown by call escapes run and the future gets
                    // neither call.
                    future.iLIIIIilI1ilI(callable.call())
                } catch (e: Exception) {
                    future.iLIIL1IiL1i(e)
                }
            }
            10 -> {
                // extra must be a HashMap; any other map type fails the cast.
                val map = extra as HashMap<*, *>
                FilePreferences.i1lLLiILI(target as FilePreferences, map)
            }
            11 -> {
                // Codes 11 through 28 only forward target and extra to a static helper; the
                // argument order and the cast types differ from code to code.
                A7.a(target, extra as A7)
            }
            12 -> {
                E0.a(target as Context, extra as E0)
            }
            13 -> {
                E0.a(target as E0, extra as JSONObject)
            }
            14 -> {
                E0.a(target as E0, extra as Xb)
            }
            15 -> {
                H5.a(target as H5, extra as m8)
            }
            16 -> {
                M5.a(target as M5, extra as R1)
            }
            17 -> {
                N8.a(target as b8, extra as e8)
            }
            18 -> {
                O0.a(target as O0, extra as ApplicationExitInfo)
            }
            19 -> {
                Pa.a(target as Pa, extra as Sa)
            }
            20 -> {
                Q6.a(target as P1, extra as Q6)
            }
            21 -> {
                R5.a(target as LinkedHashMap<*, *>, extra as N5)
            }
            22 -> {
                V0.a(target as Context, extra as V0)
            }
            23 -> {
                V9.a(target as Function1<*, *>, extra as U9)
            }
            24 -> {
                // Here extra goes first and target second.
                f1.b(extra as k, target as String)
            }
            25 -> {
                h2.a(target as V1, extra as N4)
            }
            26 -> {
                k2.a(target as k2, extra as ViewGroup)
            }
            27 -> {
                l7.a(target as l7, extra as Rc)
            }
            28 -> {
                m6.a(target as m6, extra as Context)
            }
            else -> {
                // Every code not matched above lands here, with extra passed uncast.
                nc.a(target as nc, extra)
            }
        }
    }
}
