/*
 * A callback type whose single method receives an Android Bundle.
 */
package bundle;

import android.os.Bundle;

public interface BundleCallback {
    void handleBundle(Bundle bundle);
}
