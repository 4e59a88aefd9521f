/*
 * Drives the billing object in BillingHolder from the lifecycle: resume queries products and
 * destroy tears billing down, with both skipped while no billing value is held.
 */
package com.melnelia.framework.billing

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.melnelia.billingGooglePlay.BillingGooglePlay
import app.billing.BillingHolder

class BillingLifecycleObserver : DefaultLifecycleObserver {


    override fun onCreate(owner: LifecycleOwner) {}
    /**
     * Runs on every resume, so products are queried again each time.
     */
    override fun onResume(owner: LifecycleOwner) {
        (BillingHolder.billing.value)?.queryProducts()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        (BillingHolder.billing.value)?.destroy()
    }


}
