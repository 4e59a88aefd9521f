/*
 * Forwards ConnectivityManager network events to its owner. Both onAvailable and onLost call the
 * static i1iL1ILlll1lL_2.ilLLiIilIIl with the owner and the network, passing true when a network
 * becomes available and false when it is lost.
 */
package app.net;

import android.net.ConnectivityManager;
import android.net.Network;

import com.facebook.applinks.i1iL1ILlll1lL_2;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final i1iL1ILlll1lL_2 owner;

    public NetworkStateCallback(i1iL1ILlll1lL_2 owner) {
        this.owner = owner;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        i1iL1ILlll1lL_2.ilLLiIilIIl(this.owner, network, true);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        i1iL1ILlll1lL_2.ilLLiIilIIl(this.owner, network, false);
    }
}
