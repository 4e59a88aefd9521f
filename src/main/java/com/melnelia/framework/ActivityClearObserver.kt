/*
 * Clears the shared ActivityHolder activity reference when the observed lifecycle owner reaches
 * onDestroy.
 */
package com.melnelia.framework

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import privacy.consent.ActivityHolder

class ActivityClearObserver : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        ActivityHolder.activity = null
    }
}
