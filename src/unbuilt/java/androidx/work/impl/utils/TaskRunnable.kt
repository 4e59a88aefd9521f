/*
 * A single Runnable type carries many deferred actions. Construction captures a case number and
 * two untyped arguments, and run() casts both to the types that case expects, then calls into a
 * WorkManager, ad SDK, Facebook or Firebase routine. Callers must pair each caseId with matching
 * argument types, because a mismatch surfaces as ClassCastException only when run() executes,
 * usually on another thread. Cases share no state through this class. Several Facebook cases check
 * CrashGuard first and hand any Throwable to it instead of letting it escape run().
 */
package androidx.work.impl.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.work.ForegroundInfo
import androidx.work.impl.utils.futures.SettableFuture
import com.amazon.aps.ads.util.adview.II1IlLi1iL_2
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.adview.a
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.b
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.facebook.AccessToken
import com.facebook.ILILilI1l1ll_2
import com.facebook.ILill1111LIIi
import com.facebook.IiIIL11IIlL1l_2
import com.facebook.IlLL11iiiIlLL_2
import com.facebook.i1i1I11iii1
import com.facebook.iiIliILiIL_2
import com.facebook.appevents.I11iLlLIiIi1l_2
import com.facebook.appevents.IIiLLLI1IIi11_2
import com.facebook.appevents.ILIlLiLl1I_2
import com.facebook.appevents.Ill1L1lILi1_2
import com.facebook.appevents.i1iL1ILlll1lL_2
import com.facebook.appevents.iLIIIIilI1ilI
import com.facebook.appevents.iLlll1lIIL_2
import com.facebook.appevents.iilLiILi_2
import com.facebook.internal.i1i1ilL
import com.facebook.internal.iiill11iILl_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.iILLIILii
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.sdk.controller.v
import com.smaato.sdk.banner.viewmodel.BannerViewModel
import com.smaato.sdk.banner.widget.BannerView
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
import com.smaato.sdk.core.linkhandler.IntentLauncher
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.Intents
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter
import com.smaato.sdk.nativead.view.RendererHelper
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView
import crashguard.CrashGuard
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runs one of several captured tasks, selected by [caseId], on its two captured arguments.
 */
public class TaskRunnable(
    public val caseId: Int,
    public val firstArg: Any,
    public val secondArg: Any
) : Runnable {

    /**
     * Generic casts such as SettableFuture<ForegroundInfo> and ArrayList<Pair<...>> cannot be
     * checked at runtime, so a wrong element type fails later, where the element is used.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun run() {
        when (caseId) {
            // The SettableFuture from the second argument either follows the foreground-info
            // future or is cancelled with interruption, depending on whether iIlIi1LIli reports
            // itself cancelled at this moment.
            0 -> {
                val runnable = firstArg as WorkForegroundRunnable
                val cancelled = runnable.iIlIi1LIli.isCancelled
                val future = secondArg as SettableFuture<ForegroundInfo>
                if (!cancelled) {
                    future.setFuture(runnable.II1LlI1i.getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
            }
            // Cases 1 to 7 cast both arguments and pass them to a static helper on the first
            // argument's class; any logic lives in those helpers.
            1 -> {
                II1IlLi1iL_2.i1iL1ILlll1lL(firstArg as II1IlLi1iL_2, secondArg as String)
            }
            2 -> {
                AppLovinFullscreenActivity.i1iL1ILlll1lL(firstArg as AppLovinFullscreenActivity, secondArg as Long)
            }
            3 -> {
                a.ILill1111LIIi(firstArg as a, secondArg as AppLovinAd)
            }
            4 -> {
                a.i1lLLiILI(firstArg as a, secondArg as MotionEvent)
            }
            5 -> {
                a.iILLIILii(firstArg as a, secondArg as WebView)
            }
            6 -> {
                b.i1iL1ILlll1lL(firstArg as b, secondArg as AppLovinNativeAdImpl)
            }
            7 -> {
                AppLovinAdapterAdViewListener.i1lLLiILI(firstArg as AppLovinAdapterAdViewListener, secondArg as AppLovinAd)
            }
            // Each pending callback is first handed its paired value, cast to ILILilI1l1ll_2.
            // After that, every entry in the batch's II1LlI1i list is applied as a token refresh.
            8 -> {
                val callbacks = firstArg as ArrayList<Pair<i1i1I11iii1, Any?>>
                val requests = secondArg as IiIIL11IIlL1l_2
                for (pair in callbacks) {
                    pair.first.i1lLLiILI(pair.second as ILILilI1l1ll_2)
                }
                // Applies the refreshed access token once the refresh batch has completed
                for (batchCallback in requests.II1LlI1i as ArrayList<IlLL11iiiIlLL_2>) {
                    val accessToken = batchCallback.i1iL1ILlll1lL
                    val refreshResult = batchCallback.i1lLLiILI
                    val permissionsCallSucceeded = batchCallback.IIILLlIi1IilI
                    val permissions = batchCallback.IlLL11iiiIlLL
                    val declinedPermissions = batchCallback.iilLiILi
                    val expiredPermissions = batchCallback.II1IlLi1iL
                    val manager = batchCallback.ILill1111LIIi
                    val newToken = refreshResult.i1lLLiILI as String?
                    val expiresAt = refreshResult.IIILLlIi1IilI
                    val dataAccessExpirationTime = refreshResult.iilLiILi as Long?
                    val graphDomain = refreshResult.i1iL1ILlll1lL as String?
                    try {
                        val companion = ILill1111LIIi.II1IlLi1iL
                        // A result is applied only while a current token exists and its
                        // iILlIl1IilI1i matches the token the refresh started from; otherwise the
                        // entry is dropped and only the flag reset in finally takes effect.
                        if (companion.getInstance().IIILLlIi1IilI != null) {
                            val currentToken = companion.getInstance().IIILLlIi1IilI
                            if (currentToken?.iILlIl1IilI1i == accessToken.iILlIl1IilI1i) {
                                // This skips the entry when nothing new came back: the permissions
                                // call failed, no new token string arrived and the absolute expiry
                                // is 0.
                                if (!permissionsCallSucceeded.get() && newToken == null && expiresAt == 0) {
                                    continue
                                }
                                // An absolute expiry in seconds wins; otherwise a relative one is
                                // added to the current time. For example, IlLL11iiiIlLL of 3600
                                // gives now plus 3,600,000 ms. With both at 0 the old expiry is
                                // kept.
                                var expires = accessToken.iIlIi1LIli
                                if (refreshResult.IIILLlIi1IilI != 0) {
                                    expires = Date(refreshResult.IIILLlIi1IilI * 1000L)
                                } else if (refreshResult.IlLL11iiiIlLL != 0) {
                                    val now = Date().time
                                    expires = Date(refreshResult.IlLL11iiiIlLL * 1000L + now)
                                }
                                // Values the refresh did not return keep the old token's values.
                                // The three permission sets are replaced only when the permissions
                                // call succeeded, and the refresh time is set to now.
                                val refreshedToken = AccessToken(
                                    newToken ?: accessToken.i1i1I11iii1,
                                    accessToken.il1I1IlL11,
                                    accessToken.iILlIl1IilI1i,
                                    if (permissionsCallSucceeded.get()) permissions else accessToken.I1iIIilLII1ii,
                                    if (permissionsCallSucceeded.get()) declinedPermissions else accessToken.I1IIilIii1l,
                                    if (permissionsCallSucceeded.get()) expiredPermissions else accessToken.II1LlI1i,
                                    accessToken.Il1iIlL1L,
                                    expires,
                                    Date(),
                                    if (dataAccessExpirationTime != null) Date(dataAccessExpirationTime * 1000L)
                                    else accessToken.IlILI1li,
                                    graphDomain ?: accessToken.iL1IlIiI
                                )
                                companion.getInstance().IIILLlIi1IilI(refreshedToken, true)
                            }
                        }
                    } finally {
                        // The finally block also runs on continue and on exceptions, so the
                        // manager's IlLL11iiiIlLL flag is cleared for every processed entry.
                        manager.IlLL11iiiIlLL.set(false)
                    }
                }
            }
            9 -> {
                val accessTokenAppId = firstArg as i1iL1ILlll1lL_2
                val appEvent = secondArg as iilLiILi_2
                // While CrashGuard marks iLlll1lIIL_2 as crashing, the event is silently
                // discarded.
                if (!CrashGuard.isCrashing(iLlll1lIIL_2::class.java)) {
                    try {
                        val eventCollection = iLlll1lIIL_2.i1lLLiILI
                        // The shared event collection is locked while the event is added, because
                        // other threads read and flush it. An app id with no events state makes
                        // the add a no-op.
                        synchronized(eventCollection) {
                            eventCollection.getEventsState(accessTokenAppId)?.i1lLLiILI(appEvent)
                        }
                        // More than 100 queued events trigger an immediate flush tagged
                        // EVENT_THRESHOLD, unless the flush behavior is EXPLICIT_ONLY. In that
                        // mode, or below the limit, the code falls through to scheduling instead.
                        if (iiIliILiIL_2.Ill1L1lILi1() != IIiLLLI1IIi11_2.EXPLICIT_ONLY
                            && iLlll1lIIL_2.i1lLLiILI.getEventCount() > 100
                        ) {
                            iLlll1lIIL_2.IlLL11iiiIlLL(I11iLlLIiIi1l_2.EVENT_THRESHOLD)
                        } else if (iLlll1lIIL_2.IIILLlIi1IilI == null) {
                            // A flush is scheduled 15 seconds out only when none is pending, so a
                            // burst of events shares one scheduled flush.
                            iLlll1lIIL_2.IIILLlIi1IilI = iLlll1lIIL_2.i1iL1ILlll1lL.schedule(
                                iLlll1lIIL_2.IlLL11iiiIlLL, 15L, TimeUnit.SECONDS
                            )
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(iLlll1lIIL_2::class.java, e)
                    }
                }
            }
            10 -> {
                val accessTokenAppId = firstArg as i1iL1ILlll1lL_2
                val appEvents = secondArg as ILIlLiLl1I_2
                if (!CrashGuard.isCrashing(iLlll1lIIL_2::class.java)) {
                    try {
                        // The event batch is forwarded under the same CrashGuard check and handler
                        // as case 9.
                        iLIIIIilI1ilI.IiIIL11IIlL1l(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(iLlll1lIIL_2::class.java, e)
                    }
                }
            }
            11 -> {
                val context = firstArg as Context
                val logger = secondArg as Ill1L1lILi1_2
                val bundle = Bundle()
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                // One bit per kit class found on the classpath
                var bitmask = 0
                // classNames and keys are parallel arrays of equal length, so index i names both
                // the class and its bundle key. For example, finding only the first two classes
                // gives bitmask 0b11 = 3.
                for (i in classNames.indices) {
                    try {
                        // Class.forName also initializes the class. Only ClassNotFoundException is
                        // swallowed, so other linkage or initializer errors escape run().
                        Class.forName(classNames[i])
                        bundle.putInt(keys[i], 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                    }
                }
                // Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is logged only when the set of present kits differs from the stored
                // one. With no kits found, the bitmask 0 equals the default, so nothing is stored
                // or logged.
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.ILill1111LIIi(bundle, "fb_sdk_initialize")
                }
            }
            12 -> {
                val node = firstArg as iiill11iILl_2
                val workQueue = secondArg as i1i1ilL
                // The node's payload must be a Runnable. The finally block hands the node back to
                // the work queue even when that runnable throws, and the exception still
                // propagates.
                try {
                    (node.i1iL1ILlll1lL as Runnable).run()
                } finally {
                    workQueue.i1iL1ILlll1lL(node)
                }
            }
            13 -> {
                val loginLogger = firstArg as com.facebook.login.ILIlLiLl1I_2
                val bundle = secondArg as Bundle
                // The heartbeat bundle is logged through the login logger's own logger, guarded by
                // CrashGuard like the app event cases.
                if (!CrashGuard.isCrashing(com.facebook.login.ILIlLiLl1I_2::class.java)) {
                    try {
                        loginLogger.i1iL1ILlll1lL.i1lLLiILI(bundle, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.login.ILIlLiLl1I_2::class.java, e)
                    }
                }
            }
            14 -> {
                (firstArg as com.google.firebase.messaging.iLIIIIilI1ilI).i1lLLiILI(secondArg as Intent)
            }
            15 -> {
                val source = secondArg as TaskCompletionSource<Any?>
                val messaging = firstArg as FirebaseMessaging
                // The TaskCompletionSource always completes, either with the value or with the
                // thrown Exception. An Error is not caught and leaves the task incomplete.
                try {
                    source.setResult(messaging.i1lLLiILI())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            16 -> {
                val source = secondArg as TaskCompletionSource<Any?>
                val provider = firstArg as iILLIILii
                // This case uses the same completion pattern as case 15, but takes its value from
                // the iILLIILii provider.
                try {
                    source.setResult(provider.i1lLLiILI())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            17 -> {
                // Cases 17 to 28 are plain forwards: both arguments are cast and passed unchanged
                // to a static helper of the named class.
                IronSourceThreadManager.i1lLLiILI(firstArg as Runnable, secondArg as CountDownLatch)
            }
            18 -> {
                v.i1lLLiILI(firstArg as v, secondArg as String)
            }
            19 -> {
                v.r.i1lLLiILI(firstArg as v.r, secondArg as String)
            }
            20 -> {
                BannerViewModel.ilLLiIilIIl(firstArg as Consumer<*>, secondArg as BannerView)
            }
            21 -> {
                AppBackgroundAwareHandler.i1iL1ILlll1lL(firstArg as AppBackgroundAwareHandler, secondArg as Runnable)
            }
            22 -> {
                IntentLauncher.i1lLLiILI(firstArg as IntentLauncher, secondArg as Intent)
            }
            23 -> {
                LinkHandler.i1lLLiILI(firstArg as LinkHandler, secondArg as List<*>)
            }
            24 -> {
                SmaatoSdkRepository.iILLIILii(firstArg as SmaatoSdkRepository, secondArg as List<*>)
            }
            25 -> {
                SmaatoSdkRepository.IILiiIiLIi1i(firstArg as Consumer<*>, secondArg as Throwable)
            }
            26 -> {
                SmaatoSdkRepository.I11iLlLIiIi1l(firstArg as SmaatoSdkRepository, secondArg as Consumer<*>)
            }
            27 -> {
                Intents.i1lLLiILI(firstArg as Context, secondArg as Intent)
            }
            28 -> {
                AdQualityViolationReporter.i1lLLiILI(firstArg as AdQualityViolationReporter, secondArg as String)
            }
            else -> {
                // The else branch handles 29 and every caseId not listed above, including negative
                // values, so an unexpected id ends in ClassCastException rather than being
                // skipped.
                RendererHelper.i1lLLiILI(firstArg as View, secondArg as RichMediaAdContentView)
            }
        }
    }
}
