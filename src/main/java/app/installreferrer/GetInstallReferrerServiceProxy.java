/*
 * Client-side Binder proxy that sends a Bundle to the remote install-referrer service in a single
 * transaction and decodes the Bundle it replies with.
 */
package app.installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class GetInstallReferrerServiceProxy implements GetInstallReferrerService, IInterface {
    public final IBinder remote;

    public GetInstallReferrerServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * The request is the interface token, then an int 1 marking a present bundle, then the bundle,
     * sent as transaction code 1. In the reply an exception header comes first, and an int of 0
     * means a null result. The request is recycled in finally.
     */
    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Bundle bundle2;
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        Parcel obtain2 = Parcel.obtain();
        try {
            this.remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
        } catch (RuntimeException e) {
            obtain2.recycle();
            throw e;
        } finally {
            obtain.recycle();
        }
        bundle2 = (Bundle) (obtain2.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(obtain2));
        obtain2.recycle();
        return bundle2;
    }
}
