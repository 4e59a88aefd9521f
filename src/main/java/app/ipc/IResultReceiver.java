/*
 * Binder interface carrying an int result code and an optional Bundle, identified on both ends by
 * DESCRIPTOR.
 */
package app.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {

    String DESCRIPTOR = "android.support.v4.os.IResultReceiver".replace('$', '.');

    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;
}
