/*
 * Measures how long the lifecycle owner stays resumed. onResume stamps the time in the shared
 * AppSession, and onPause takes the gap, clamps it and sends an activity_time analytics event with
 * whole seconds.
 */
package com.melnelia.mandalacolor.analysis

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.max
import kotlin.math.min
import session.AppSession
import ads.adapter.base.AnalyticsFacade as Analytics

class UserBehaviorLifecycleObserver:DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        val now = System.currentTimeMillis()

        var duration = now - AppSession.resumeTime
        // Clamp to the range 0 .. 2 hours
        duration = max(0, min(duration, 7200 * 1000L))

        val durationSecond =  duration/1000
        // Integer division truncates, so 5999 ms gives 5 s and is not logged, while 6000 ms gives
        // 6 s and is.
        if (durationSecond > 5) {
            val params = Bundle().apply {
                putLong("time_duration", (durationSecond))
            }
            Analytics.logEvent("activity_time", params)
        }


    }

    override fun onResume(owner: LifecycleOwner) {
        AppSession.resumeTime = System.currentTimeMillis()
    }
}
