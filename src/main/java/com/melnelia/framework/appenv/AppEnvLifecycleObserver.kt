/*
 * Keeps a start time in the shared AppEnv state: it is set on create, then reset and marked
 * inactive on destroy.
 */
package com.melnelia.framework.appenv

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import appenv.AppEnv

class AppEnvLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        AppEnv.state().apply {
            val now = System.currentTimeMillis()
            // A non-positive value means unset, so a repeat onCreate before onDestroy keeps the
            // earlier time.
            if (startTime <= 0L) {
                startTime = now
            }
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppEnv.state().apply {
            startTime = -1L
            active = false
        }
    }
}
