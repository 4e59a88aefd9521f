/*
 * Receives Google API client connection failures and passes each ConnectionResult unchanged to one
 * static handler.
 */
package app.ads.dispatch;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.e6;

public final class ConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        e6.a(connectionResult);
    }
}
