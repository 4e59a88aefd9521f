/*
 * A callback type whose single method receives a Bundle and a string.
 */
package bundle;

import android.os.Bundle;

public interface BundleKeyCallback {
    void handleBundleKey(Bundle bundle, String str);
}
