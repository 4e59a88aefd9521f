/*
 * Suspend lambda that unpacks the file for sourceKey through ColorFileCache. It returns, boxed,
 * whether unpacking succeeded and the file passes isComplete. Around the unpack it writes timing
 * into the static AppLaunchState fields: isTracking is true only while the work runs, and
 * startTime and lastCheckTime hold the times before and after. The elapsed time of an active
 * session is added to accumulatedTime.
 */
package app.colorgame;

import privacy.consent.AppContextHolder;

import com.facebook.appevents.iLIIIIilI1ilI;

import continuation.Continuation2;

import coroutine.SuspendLambda;

import intrinsics.CoroutineSingletons;

import coroutine.jobs.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import launch.AppLaunchState;

import app.color.model.ColorFileCache;

import storage.StorageRoot;

public final class TimedCheckContinuation extends SuspendLambda implements Function2 {

    public final String sourceKey;

    public TimedCheckContinuation(String sourceKey, Continuation2 completion) {
        super(2, completion);
        this.sourceKey = sourceKey;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new TimedCheckContinuation(this.sourceKey, completion);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation2 cont = (Continuation2) continuationArg;

        return ((TimedCheckContinuation) this.create(scope, cont)).invokeSuspend(Unit.INSTANCE);
    }

    // Rozbalí soubor a ověří jeho úplnost; doba kontroly se zaznamená
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;

        iLIIIIilI1ilI.ILILilI1l1ll(result);

        AppLaunchState.isTracking = true;

        AppLaunchState.startTime = System.currentTimeMillis();

        StorageRoot fileRoot = ColorFileCache.internalRoot;

        String key = this.sourceKey;
        boolean loaded = ColorFileCache.unpackZfile(key);

        // Připočte dobu běžící relace
        boolean color = ((AppLaunchState.sessionActive) && (AppLaunchState.sessionStart != 0L));
        // This needs both an active session and a nonzero sessionStart. For example, a
        // sessionStart of 1000 and a current time of 4000 give work of 3000, which passes through
        // clamp with 0L and is added to the old total.
        if (color) {
            long old = AppLaunchState.accumulatedTime;
            long now = System.currentTimeMillis();
            long work = now - AppLaunchState.sessionStart;
            AppLaunchState.accumulatedTime = AppContextHolder.clamp(work, 0L) + old;
        }

        AppLaunchState.isTracking = false;

        AppLaunchState.lastCheckTime = System.currentTimeMillis();

        // isComplete runs only when unpacking returned true, because && short-circuits.
        boolean parsed = loaded && ColorFileCache.isComplete(key);

        return parsed;
    }
}
