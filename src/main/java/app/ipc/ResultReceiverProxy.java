/*
 * Sending side of the result call: it packs the code and Bundle into a Parcel and passes it to the
 * remote binder.
 */
package app.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverProxy implements IResultReceiver {

    /**
     * Must be set before onReceiveResult is called.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(IResultReceiver.DESCRIPTOR);
            _data.writeInt(resultCode);
            // A 1 flag precedes a present Bundle and a 0 stands for null, matching what the stub
            // reads.
            if (resultData != null) {
                _data.writeInt(1);
                resultData.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply Parcel is passed and the call does not
            // wait.
            this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }
}
