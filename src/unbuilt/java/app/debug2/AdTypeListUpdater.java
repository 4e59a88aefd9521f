/*
 * Coroutine body that rebuilds a Compose snapshot list from one of four DebugLog lists, picked by
 * four boolean states checked in a fixed order. create copies the captured list and states into a
 * new instance that holds the given continuation. invoke builds that instance and runs its body at
 * once. The body has no suspension point: it finishes in one pass and returns Unit.
 */
package app.debug2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.debug.DebugLog;
import continuations.Continuation;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import coroutine.jobs.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Refills adList from the list that belongs to the first enabled state.
 */
public final class AdTypeListUpdater extends SuspendLambda implements Function2 {
    public final SnapshotStateList adList;
    public final MutableState interstitialEnabled;
    public final MutableState rewardedEnabled;
    public final MutableState bannerEnabled;
    public final MutableState nativeEnabled;

    public AdTypeListUpdater(
            SnapshotStateList list,
            MutableState interstitial,
            MutableState reward,
            MutableState banner,
            MutableState nativeState,
            Continuation continuation) {
        super(2, continuation);
        this.adList = list;
        this.interstitialEnabled = interstitial;
        this.rewardedEnabled = reward;
        this.bannerEnabled = banner;
        this.nativeEnabled = nativeState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AdTypeListUpdater(
                adList,
                interstitialEnabled,
                rewardedEnabled,
                bannerEnabled,
                nativeEnabled,
                continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs on a new instance, so nothing carries over between runs except the shared
        // list and states.
        return ((AdTypeListUpdater) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(result);

        // Because the list is cleared first, it ends up empty when no state is true. Otherwise
        // only the first true state counts, in the order interstitial, rewarded, banner, native.
        // Example: with interstitial false and both rewarded and banner true, only errorLog is
        // loaded.
        adList.clear();
        // Each state must hold a non-null Boolean; any other value makes the cast or the unboxing
        // throw.
        if (((Boolean) interstitialEnabled.getValue()).booleanValue()) {
            adList.addAll(DebugLog.bundleLog);
        } else if (((Boolean) rewardedEnabled.getValue()).booleanValue()) {
            adList.addAll(DebugLog.errorLog);
        } else if (((Boolean) bannerEnabled.getValue()).booleanValue()) {
            adList.addAll(DebugLog.stateLog);
        } else if (((Boolean) nativeEnabled.getValue()).booleanValue()) {
            adList.addAll(DebugLog.pendingLog);
        }
        return Unit.INSTANCE;
    }
}
