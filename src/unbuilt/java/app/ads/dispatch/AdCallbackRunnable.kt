/*
 * Wraps a deferred SDK callback in a Runnable. A constructor stores an integer selector, up to
 * three untyped references and a boolean, and `run()` uses the selector to cast those references
 * back to concrete types and pass them to the matching static method. Nothing is checked when the
 * object is built. A selector whose stored values have the wrong types fails only when `run()`
 * executes, with a cast exception.
 */
package app.ads.dispatch

import android.view.View

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentTransition
import androidx.fragment.app.SpecialEffectsController

import com.applovin.impl.fc
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.u7
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdExpirationListener
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.k8
import com.inmobi.media.m8
import com.inmobi.media.v8
import com.ironsource.sdk.controller.v
import com.vungle.ads.VungleError
import com.vungle.ads.internal.presenter.MRAIDPresenter

/** Runs one of several deferred SDK callbacks, chosen by [kind], with three captured arguments and a flag. */
class AdCallbackRunnable : Runnable {
    /**
     * Picks the branch in `run()`. Values 0 through 9 have their own branches, and every other
     * value, negative ones included, goes to the `MRAIDPresenter` branch.
     */
    val kind: Int
    val target: Any?
    val value: Any?
    val extra: Any?
    val flag: Boolean

    /**
     * The typed constructor fixes `kind` at 8. `run()` then passes `target`, `value`, `extra` and
     * `flag`, in that order, to `EventServiceImpl.i1lLLiILI`.
     */
    constructor(impl: EventServiceImpl?, event: u7?, extra: Map<String, Any?>?, flag: Boolean) {
        kind = 8
        target = impl
        value = event
        this.extra = extra
        this.flag = flag
    }

    /**
     * This constructor and the two below assign the same five fields. They differ only in where
     * the `Boolean` parameter sits, and that position is what tells the overloads apart.
     */
    constructor(target: Any?, value: Any?, flag: Boolean, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.value = value
        this.flag = flag
        this.extra = extra
    }

    constructor(target: Any?, flag: Boolean, value: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
        this.value = value
        this.extra = extra
    }

    constructor(flag: Boolean, target: Any?, value: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.target = target
        this.value = value
        this.extra = extra
    }

    /**
     * Branches 2 to 9 cast to nullable types, so null fields are passed through. Branch 0, branch
     * 1 and the fallback cast to non-null types, so a null there throws before the call is made.
     */
    override fun run() {
        when (kind) {
            0 -> k8.a(this.target as m8, this.flag, this.value as k8, this.extra as v8)
            // `target` and `value` must both be `SpecialEffectsController.Operation`. Only their
            // `IIILLlIi1IilI` properties are forwarded, together with the flag and the view map.
            1 -> FragmentTransition.i1lLLiILI((this.target as SpecialEffectsController.Operation).IIILLlIi1IilI, (this.value as SpecialEffectsController.Operation).IIILLlIi1IilI, this.flag, this.extra as ArrayMap<String, View>)
            2 -> fc.I1iIIilLII1ii(this.flag, this.target as MaxAdListener?, this.value as MaxAd?, this.extra as MaxReward?)
            3 -> fc.IiLlLiL(this.flag, this.target as MaxNativeAdListener?, this.value as MaxNativeAdView?, this.extra as MaxAd?)
            4 -> fc.IILiiIiLIi1i(this.flag, this.target as MaxNativeAdListener?, this.value as String?, this.extra as MaxError?)
            5 -> fc.IiiiiI1li(this.flag, this.target as MaxAdListener?, this.value as MaxAd?, this.extra as MaxError?)
            6 -> fc.i1lLLiILI(this.flag, this.target as MaxAdExpirationListener?, this.value as MaxAd?, this.extra as MaxAd?)
            7 -> fc.iILLIILii(this.flag, this.target as MaxAdListener?, this.value as String?, this.extra as MaxError?)
            8 -> EventServiceImpl.i1lLLiILI(this.target as EventServiceImpl?, this.value as u7?, this.extra as Map<String, Any?>?, this.flag)
            // `target` is cast to the nested type `v.r`, and the same object is passed as the
            // receiver argument of that type's static method.
            9 -> v.r.IIILLlIi1IilI(this.target as v.r?, this.flag, this.value as String?, this.extra as String?)
            else -> MRAIDPresenter.II1IlLi1iL(this.target as MRAIDPresenter, this.value as VungleError, this.flag, this.extra as String)
        }
    }
}
