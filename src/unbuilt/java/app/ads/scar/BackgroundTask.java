/*
 * Packs three untyped arguments and an integer selector into a Runnable so one class can carry
 * many deferred actions. run switches on the selector and casts the arguments to the types that
 * case expects. Depending on the case it installs a callback pointing back at this task, forwards
 * the arguments to one call, or, by default, schedules a report and sleeps through a randomized,
 * capped backoff. If the argument types do not match the selector, the mismatch shows up only as a
 * ClassCastException inside run.
 */
package app.ads.scar;

import billing.IndexedButtonRecompose;
import callbacks.ScarCallback;
import app.crash.CrashReporter;
import deeplink.CompleteListener;
import gmaads.BannerWrapper;
import host.Div2Host;
import model.AdModel;
import purchase.AdWrapper;
import queryads.BottomButtonLambda;
import ads.scar.ScarFullScreenAd;
import service.IgniteBinder;
import tasks.ViewStateKey;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.IliiL1LliI1i_2;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.util.Log;

import com.android.billingclient.api.IiIIL11IIlL1l_2;
import com.android.billingclient.api.Il1LL1lLLIl_2;
import com.android.billingclient.api.iILLIILii;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one of several deferred actions, selected by {@code taskType}, on its three arguments.
 */
public final class BackgroundTask implements Runnable {

    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Cases 0 to 12 have their own branches; any other value, including a negative one, falls into
     * the default retry branch.
     */
    public final int taskType;

    // The flag is not used; the arguments are stored in a different order than in the other constructor.
    public BackgroundTask(Object fArg, Object sArg, boolean flag, Object tArg, int taskType) {
        // The third object argument becomes firstArg, so (a, b, true, c, n) behaves like the other
        // constructor called with (c, a, b, n).
        this.taskType = taskType;
        this.secondArg = fArg;
        this.thirdArg = sArg;
        this.firstArg = tArg;
    }

    public BackgroundTask(Object firstArg, Object secondArg, Object thirdArg, int taskType) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // Cases 0 to 3 give the ad in secondArg a new callback built from this task and a
                // fixed number; 0 and 1 expect a BannerWrapper, 2 and 3 a ScarFullScreenAd.
                var handler0 = new ViewStateKey(this, 4);
                ((BannerWrapper) secondArg).setCallback(handler0);
                return;

            case 1:
                var handler1 = new ScarCallback(this, 3);
                ((BannerWrapper) secondArg).setCallback(handler1);
                return;

            case 2:
                var handler2 = new ScarCallback(this, 7);
                ((ScarFullScreenAd) secondArg).setCallback(handler2);
                return;

            case 3:
                var handler3 = new ViewStateKey(this, 12);
                ((ScarFullScreenAd) secondArg).setCallback(handler3);
                return;

            case 4:
                com.android.billingclient.api.i1iL1ILlll1lL_2 billingClient = (com.android.billingclient.api.i1iL1ILlll1lL_2) secondArg;
                var billingResult = IiIIL11IIlL1l_2.iILLIILii;
                // Passes the shared billing result constant to the client, then hands that same
                // constant and the ad id from firstArg to the listener in thirdArg.
                billingClient.I1iIIilLII1ii(24, 4, billingResult);
                String adId = ((AdWrapper) firstArg).adId;
                ((IndexedButtonRecompose) thirdArg).onBillingResult(billingResult, adId);
                return;

            case 5:
                ((Il1LL1lLLIl_2) secondArg).Il1LL1lLLIl((ViewStateKey) thirdArg, (iILLIILii) firstArg);
                return;

            case 6:
                ((Il1LL1lLLIl_2) secondArg).Il1iIlL1L((IndexedButtonRecompose) firstArg, (AdWrapper) thirdArg);
                return;

            case 7:
                ((Il1LL1lLLIl_2) secondArg).i1i1I11iii1((IndexedButtonRecompose) firstArg, (AdWrapper) thirdArg);
                return;

            case 8:
                // The call runs only when CrashReporter.isReported(this) is false, and any
                // Throwable it raises, Errors included, goes to CrashReporter instead of leaving
                // run.
                if (!CrashReporter.isReported(this)) {
                    try {
                        com.facebook.applinks.i1iL1ILlll1lL_2.iILLIILii((Context) secondArg, (String) thirdArg, (CompleteListener) firstArg);
                    } catch (Throwable t) {
                        CrashReporter.report(this, t);
                    }
                }
                return;

            case 9:
                ((IgniteBinder) firstArg).onServiceConnected((ComponentName) secondArg, (IBinder) thirdArg);
                return;

            case 10:
                var listener = new IliiL1LliI1i_2(this, 9);
                ((BottomButtonLambda) secondArg).setListener(listener);
                return;

            case 11:
                var listener1 = new com.google.android.material.button.ILill1111LIIi(this, 17);
                ((BottomButtonLambda) secondArg).setListener(listener1);
                return;

            case 12:
                AdModel adModel = (AdModel) thirdArg;
                String adUnitId = adModel.adUnitId;
                Div2Host divHost = (Div2Host) firstArg;
                ((binding.BannerWrapper) secondArg).bind(divHost, adUnitId);
                return;

            default:
                // firstArg must be the scheduler, secondArg the report and thirdArg the completion
                // source, and the scheduler's retryState value must hold an AtomicInteger, which
                // is reset to 0 after scheduling.
                crashreport.ImageBoxLambda scheduler = (crashreport.ImageBoxLambda) firstArg;
                crashdata.BottomBarLambda report = (crashdata.BottomBarLambda) secondArg;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) thirdArg;

                scheduler.scheduleTask(report, taskCompletionSource);
                ((AtomicInteger) scheduler.retryState.value).set(0);

                // Calculate retry delay, capped at one hour
                double retryInterval = 60.0 * 1000 / scheduler.ratePerMinute;
                double rand = scheduler.nextRandom();
                // Example: a ratePerMinute of 10 gives 60000 / 10 = 6000 ms, and a base of 2 with
                // rand 3 gives 2^3 * 6000 = 48000 ms, below the 3600000 ms cap. A ratePerMinute of
                // 0 makes the interval infinite, which the cap turns into one hour when the power
                // is positive.
                double delay = Math.min(3600000.0, Math.pow(scheduler.base, rand) * retryInterval);

                String formattedDelay = String.format(Locale.US, "%.2f", delay / 1000);
                String tag = report.tag;
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                try {
                    // Blocks the running thread for the whole delay. An interrupt ends the sleep
                    // early; it is caught and the interrupt status is restored.
                    Thread.sleep((long) delay);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
        }
    }

}
