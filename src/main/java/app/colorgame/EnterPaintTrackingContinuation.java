/*
 * Runs as a two-argument suspend lambda that starts data loading in ColorPaintViewModel and then
 * shows an interstitial under the "enter_paint" key. invoke builds a fresh copy through create,
 * which carries over only the view model, and runs invokeSuspend on that copy with Unit. The
 * interstitial manager lives in the static AdManagers.interstitial field and is shared across
 * runs. The first run that finds a live activity creates the manager, binds it to that activity's
 * lifecycle and stores it, and later runs reuse it.
 */
package app.colorgame;

import androidx.lifecycle.Lifecycle;

import ads.interstitial.InterstitialManager;

import privacy.consent.AppContextHolder;

import ads.interstitial.AdManagers;
import com.melnelia.framework.ActivityBase;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import ui.events.LoadDataEvent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EnterPaintTrackingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ColorPaintViewModel loader;

    public EnterPaintTrackingContinuation(ColorPaintViewModel loader, Continuation completion) {
        super(2, completion);
        this.loader = loader;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EnterPaintTrackingContinuation(this.loader, completion);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;

        return ((EnterPaintTrackingContinuation) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Načte data a při vstupu do malování zobrazí reklamu
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(result);

        LoadDataEvent evt = LoadDataEvent.INSTANCE;

        // The load intent goes out first, so loading starts even when no ad manager can be made.
        this.loader.handleIntent(evt);

        // Správce reklam se vytvoří jen pro živou aktivitu
        if (AdManagers.interstitial == null) {
            ActivityBase activity = AppContextHolder.activity;
            // A finishing or destroyed activity counts as absent. With no lifecycle nothing is
            // stored, so a later run tries again.
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) activity = null;
            Lifecycle lifecycle = activity != null ? activity.getLifecycle() : null;
            if (lifecycle != null) {
                InterstitialManager mgr = new InterstitialManager();
                mgr.bindLifecycle(lifecycle);
                AdManagers.interstitial = mgr;
            }
        }

        InterstitialManager im = AdManagers.interstitial;

        if (im != null) {
            // Skipped when no manager could be created, in which case no ad is shown for this run.
            im.show("enter_paint", false);
        }

        return Unit.INSTANCE;
    }
}
