/*
 * Ties the holder's billing instance to a lifecycle: products are re-queried on every resume, and
 * the instance is destroyed along with the owner.
 */
package app.billing

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BillingLifecycleObserver : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        BillingHolder.billing.value?.queryProducts()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        BillingHolder.billing.value?.destroy()
    }
}
