/*
 * Packs one deferred call into a Runnable. The constructor stores an integer kind, two objects and
 * a boolean, and run switches on kind to cast the objects and pass them, with the boolean, to one
 * of several SDK routines. The three constructors take the same values in different parameter
 * orders and fill the same fields, so a caller can use whichever order fits its arguments. Nothing
 * is called until run is invoked. Each kind expects specific runtime types, so a kind paired with
 * the wrong objects fails with a ClassCastException.
 */
package app.ads.dispatch;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import com.applovin.impl.fc;
import com.applovin.impl.x1;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.media.L6;
import com.inmobi.media.N4;
import com.inmobi.media.N6;
import com.inmobi.media.h2;
import com.ironsource.sdk.controller.v;

import io.appmetrica.analytics.impl.Lb;
import io.appmetrica.analytics.locationapi.internal.LocationControllerObserver;

import net.pubnative.lite.sdk.mraid.MRAIDView;

public final class AdTaskRunnable implements Runnable {
    /**
     * Selects the branch in run: values 0 to 7 each have a case, and any other value falls through
     * to the MRAIDView call.
     */
    public final int kind;
    public final Object second;
    public final Object third;
    public final boolean fourth;

    public AdTaskRunnable(Object first, Object second, boolean third, int kind) {
        this.kind = kind;
        this.second = first;
        this.third = second;
        this.fourth = third;
    }

    @Override
    public final void run() {
        Object first = this.second;
        Object second = this.third;
        boolean enabled = this.fourth;
        switch (this.kind) {
            case 0:
                L6.a((L6) first, (N6) second, enabled);
                return;
            case 1:
                h2.c((String) first, enabled, (N4) second);
                return;
            case 2:
                fc.ILIlLiLl1I(enabled, (MaxAdRevenueListener) first, (MaxAd) second);
                return;
            case 3:
                fc.iLlll1lIIL(enabled, (MaxAdRequestListener) first, (String) second);
                return;
            case 4:
                x1.i1lLLiILI((x1) first, enabled, (Runnable) second);
                return;
            case 5:
                Context context = (Context) first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
                // The completion source is resolved on both the normal path and the exception
                // path, so anything waiting on its task is released even if a call here throws;
                // trySetResult does not fail if the task is already complete.
                try {
                    // Only a call from the app's own uid may change the notification delegate.
                    if (Binder.getCallingUid() == context.getApplicationInfo().uid) {
                        SharedPreferences.Editor editor = com.android.billingclient.api.IliiL1LliI1i_2.I1IIilIii1l(context).edit();
                        // The flag is written before the delegate calls, and apply does the write
                        // asynchronously.
                        editor.putBoolean("proxy_notification_initialized", true);
                        editor.apply();
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        if (enabled) {
                            com.google.firebase.messaging.ilLLiIilIIl_2.iLIIL1IiL1i(notificationManager);
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            com.google.firebase.messaging.ilLLiIilIIl_2.Iililli1lI(notificationManager);
                        }
                    } else {
                        context.getPackageName();
                    }
                } catch (Throwable th) {
                    taskCompletionSource.trySetResult(null);
                    throw th;
                }
                taskCompletionSource.trySetResult(null);
                return;
            case 6:
                v.r.i1iL1ILlll1lL((v.r) first, enabled, (String) second);
                return;
            case 7:
                Lb.a((Lb) first, (LocationControllerObserver) second, enabled);
                return;
            default:
                MRAIDView.ILill1111LIIi((MRAIDView) first, enabled, (String) second);
                return;
        }
    }

    public AdTaskRunnable(Object first, boolean flag, Object second, int kind) {
        this.kind = kind;
        this.second = first;
        this.fourth = flag;
        this.third = second;
    }

    public AdTaskRunnable(boolean flag, Object first, Object second, int kind) {
        this.kind = kind;
        this.fourth = flag;
        this.second = first;
        this.third = second;
    }
}
