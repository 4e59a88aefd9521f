/*
 * Receiving side of the result call: Binder delivers incoming transactions to onTransact, which
 * unpacks them and hands each result to the wrapped ResultReceiver.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends Binder implements IResultReceiver {

    static public final int DEFAULT_FLAGS;

    public final ResultReceiver receiver;

    public ResultReceiverStub(ResultReceiver receiver) {
        this.receiver = receiver;
        // Registers this object under DESCRIPTOR, so a queryLocalInterface lookup in the same
        // process returns it directly.
        this.attachInterface(this, IResultReceiver.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        this.receiver.send(resultCode, resultData);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only call codes must begin with the DESCRIPTOR token the proxy writes; enforceInterface
        // throws on a mismatch.
        if (IBinder.FIRST_CALL_TRANSACTION <= code && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(IResultReceiver.DESCRIPTOR);
        }

        switch (code) {
            case IBinder.INTERFACE_TRANSACTION: {
                reply.writeString(IResultReceiver.DESCRIPTOR);
                return true;
            }

            case IBinder.FIRST_CALL_TRANSACTION: {
                int resultCode = data.readInt();
                Bundle resultData;
                // Reads the presence flag, then reads the Bundle only when the flag is non-zero,
                // mirroring the proxy's layout.
                if (data.readInt() != 0) {
                    resultData = Bundle.CREATOR.createFromParcel(data);
                } else {
                    resultData = null;
                }
                this.onReceiveResult(resultCode, resultData);
                return true;
            }

            default:
                // Any other code falls back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
