/*
 * Receives paid-event callbacks from the Google Mobile Ads SDK and forwards each one to an
 * IndexedButtonRecompose delegate after converting the AdValue with AdValueConverter. The callback
 * itself only posts a dispatch task, and the conversion and delivery run when that task calls
 * runPaidEvent.
 */
package io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class GamPaidEventListener implements OnPaidEventListener {

    @NonNull
    private final IndexedButtonRecompose delegate;

    private GamPaidEventListener(@NonNull IndexedButtonRecompose delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        IndexedButtonRecompose.post(delegate, new MainThreadTasks.DispatchTask(19, this, adValue));
    }

    private void dispatchPaidEvent(AdValue adValue) {
        delegate.onPaidEvent(AdValueConverter.convert(adValue));
    }

    // Lets the posted task reach the private handler.
    public static void runPaidEvent(GamPaidEventListener listener, AdValue adValue) {
        listener.dispatchPaidEvent(adValue);
    }

    /**
     * The marker argument is ignored and only gives outside code a public route to the private
     * constructor.
     */
    public GamPaidEventListener(IndexedButtonRecompose delegate, AccessMarker marker) {
        this(delegate);
    }
}
