/*
 * Wraps a deferred SDK callback in a Runnable that holds exactly three untyped arguments and an
 * integer selector, all fixed by the constructor. `run()` has 30 branches: 0 through 28, plus a
 * fallback for any other value. Most branches cast the arguments and make one static call.
 * Branches 9, 18, 19 and 20 do more work inline: they load color detail content, finish two kinds
 * of login request with error handling, and process an intent before completing a task. A cast
 * fails only when `run()` executes.
 */
package app.ads.dispatch

import app.events.EventPayload
import app.ui.color.ColorDetailCallback
import app.ui.color.ColorDetailContent
import app.ui.color.ColorDetailRequest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback

import com.amazon.device.ads.DtbOmSdkSessionManager
import com.applovin.impl.adview.a
import com.applovin.impl.sdk.network.b
import com.applovin.impl.sdk.network.d
import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFd1iSDK
import com.appsflyer.internal.AFi1eSDK
import com.appsflyer.internal.AFj1uSDK
import com.facebook.FacebookRequestError
import com.facebook.I1IIilIii1l_2
import com.facebook.IliiL1LliI1i_2
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.E0
import com.inmobi.media.Lb
import com.inmobi.media.N7
import com.inmobi.media.Qb
import com.inmobi.media.T7
import com.inmobi.media.V1
import com.inmobi.media.b2
import com.inmobi.media.ea
import com.inmobi.media.h6
import com.inmobi.media.hd
import com.inmobi.media.rc
import com.inmobi.media.uc
import com.inmobi.media.w5
import com.inmobi.media.ya
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.ironsource.a5
import com.ironsource.bk
import com.ironsource.bm
import com.ironsource.ek
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.n4
import com.ironsource.`n4$c`
import com.ironsource.ri
import com.ironsource.rk
import com.ironsource.t6
import com.ironsource.`t6$a`
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

import org.json.JSONObject

/** Runs one of several deferred SDK callbacks, chosen by [kind], with three captured arguments. */
class GridRepository(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?, val kind: Int) : Runnable {
    /**
     * Every branch returns `Unit`, so `when` is used only for its side effects. Negative values
     * and values above 28 go to the `t6$a` branch.
     */
    override fun run() {
when (this.kind) {
        // The function-type casts check that the objects are functions of the right arity. Their
        // parameter and return types are erased and are not checked here.
        0 -> E0.a(this.firstArg as E0, this.secondArg as () -> Unit, this.thirdArg as (Any?) -> Unit)
        // The `Map` cast checks only that `secondArg` is a `Map`. Its key and value types are
        // erased, so the entries are not checked at this point.
        1 -> Lb.c(this.firstArg as String, this.secondArg as Map<String, String>, this.thirdArg as Qb)
        2 -> N7.a(this.firstArg as N7, this.secondArg as T7, this.thirdArg as ViewGroup)
        3 -> b2.a(this.firstArg as V1, this.secondArg as b2, this.thirdArg as Handler)
        4 -> ea.a(this.firstArg as ea, this.secondArg as h6, this.thirdArg as JSONObject)
        5 -> hd.a(this.firstArg as AdConfig.WebAssetCacheConfig, this.secondArg as hd, this.thirdArg as Context)
        6 -> rc.a(this.firstArg as E0, this.secondArg as rc, this.thirdArg as InMobiAdRequestStatus)
        7 -> uc.b(this.firstArg as InMobiUnifiedIdInterface, this.secondArg as JSONObject, this.thirdArg as Error)
        8 -> w5.a(this.firstArg as w5, this.secondArg as ya, this.thirdArg as Context)
        // Reads `id` and `data` from the request and passes them to `load` with a nullable
        // callback.
        9 -> {
            val request = this.firstArg as ColorDetailRequest
            (this.secondArg as ColorDetailContent).load(request.id, request.data, this.thirdArg as ColorDetailCallback?)
        }
        // Both arguments may be null. The consumer receives them unchanged.
        10 -> (this.firstArg as BiConsumer<String?, EventPayload?>).accept(this.secondArg as String?, this.thirdArg as EventPayload?)
        11 -> com.amazon.aps.ads.util.adview.II1IlLi1iL_2.i1lLLiILI(this.firstArg as com.amazon.aps.ads.util.adview.II1IlLi1iL_2?, this.secondArg as String?, this.thirdArg as ValueCallback<String>?)
        12 -> DtbOmSdkSessionManager.IIILLlIi1IilI(this.firstArg as DtbOmSdkSessionManager?, this.secondArg as View?, this.thirdArg as FriendlyObstructionPurpose?)
        13 -> a.II1IlLi1iL(this.firstArg as a?, this.secondArg as String?, this.thirdArg as String?)
        14 -> b.IIILLlIi1IilI(this.firstArg as b?, this.secondArg as d?, this.thirdArg as AppLovinPostbackListener?)
        15 -> AFb1rSDK.II1IlLi1iL(this.firstArg as AFb1rSDK?, this.secondArg as Context?, this.thirdArg as Intent?)
        16 -> AFd1iSDK.i1lLLiILI(this.firstArg as AFd1iSDK?, this.secondArg as Throwable?, this.thirdArg as String?)
        17 -> AFj1uSDK.iilLiILi(this.firstArg as AFj1uSDK?, this.secondArg as AFi1eSDK?, this.thirdArg as Runnable?)
        18 -> {
            val handler = this.firstArg as CustomTabLoginMethodHandler
            val request = this.secondArg as LoginClient.Request
            val bundle = this.thirdArg as Bundle
            // `I11iLlLIiIi1l` reports a result only after `IIiLLLI1IIi11` returns normally, and it
            // receives the bundle and a null error. An `IliiL1LliI1i_2` from either call is
            // caught. Such an exception from the success report also leads to a second call, this
            // time with a null bundle and the exception. Any other exception type escapes `run()`.
            try {
                handler.IIiLLLI1IIi11(request, bundle)
                handler.I11iLlLIiIi1l(request, bundle, null)
            } catch (e: IliiL1LliI1i_2) {
                handler.I11iLlLIiIi1l(request, null, e)
            }
        }
        19 -> {
            val handler = this.firstArg as NativeAppLoginMethodHandler
            val request = this.secondArg as LoginClient.Request
            val bundle = this.thirdArg as Bundle
            // Catch clauses are tried in order. An `I1IIilIii1l_2` is reported using fields of its
            // `FacebookRequestError`, and any other `IliiL1LliI1i_2` is reported only with its
            // message, with nulls in the other slots.
            try {
                handler.IIiLLLI1IIi11(request, bundle)
                handler.IliiL1LliI1i(request, bundle)
            } catch (e: I1IIilIii1l_2) {
                val requestError: FacebookRequestError = e.iIlIi1LIli
                handler.I11iLlLIiIi1l(request, requestError.II1LlI1i, requestError.i1lLLiILI(), requestError.I1iIIilLII1ii.toString())
            } catch (e: IliiL1LliI1i_2) {
                handler.I11iLlLIiIi1l(request, null, e.message, null)
            }
        }
        20 -> {
            val intent = this.secondArg as Intent?
            val source = this.thirdArg as TaskCompletionSource<Void>
            val service = this.firstArg as EnhancedIntentService
            // Because of `finally`, the task completes with a null result even if `handleIntent`
            // throws. Anything waiting on the task is released, and the exception still propagates
            // out of `run()`.
            try {
                service.handleIntent(intent)
            } finally {
                source.setResult(null)
            }
        }
        21 -> a5.i1lLLiILI(this.firstArg as a5?, this.secondArg as ImpressionDataListener?, this.thirdArg as ImpressionData?)
        22 -> bk.II1IlLi1iL(this.firstArg as bk?, this.secondArg as LevelPlayAdInfo?, this.thirdArg as LevelPlayAdError?)
        23 -> bm.i1lLLiILI(this.firstArg as bm?, this.secondArg as AdapterNativeAdData?, this.thirdArg as AdapterNativeAdViewBinder?)
        24 -> ek.i1iL1ILlll1lL(this.firstArg as ek?, this.secondArg as LevelPlayAdError?, this.thirdArg as LevelPlayAdInfo?)
        25 -> ek.ilLLiIilIIl(this.firstArg as ek?, this.secondArg as Activity?, this.thirdArg as String?)
        // Receives an `n4` and an `n4.d` from the nested type `n4$c`, with a nullable String
        // between them.
        26 -> `n4$c`.i1lLLiILI(this.firstArg as n4?, this.secondArg as String?, this.thirdArg as n4.d?)
        // This branch and the next both start an initialization. The context is passed in a
        // different position in each, and each takes its own request and listener types.
        27 -> ri.i1iL1ILlll1lL(this.firstArg as InitRequest?, this.secondArg as Context?, this.thirdArg as InitListener?)
        28 -> rk.IIILLlIi1IilI(this.firstArg as Context?, this.secondArg as LevelPlayInitRequest?, this.thirdArg as LevelPlayInitListener?)
        else -> `t6$a`.IlLL11iiiIlLL(this.firstArg as t6?, this.secondArg as View?, this.thirdArg as View?)
    }
}
}
