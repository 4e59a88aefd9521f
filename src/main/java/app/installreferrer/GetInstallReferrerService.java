/*
 * Binder interface type for the install-referrer service; it declares no methods.
 */
package app.installreferrer;

import android.os.IInterface;

public interface GetInstallReferrerService extends IInterface {
}
