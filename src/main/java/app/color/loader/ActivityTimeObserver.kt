/*
 * Measures how long a lifecycle owner stays resumed and logs that span to analytics when it
 * pauses. The start timestamp is shared through DataSaver, so each pause reads the value written
 * by the latest resume.
 */
package app.color.loader

import ads.adapter.base.AnalyticsFacade
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import privacy.consent.AppContextHolder
import executors.DataSaver

class ActivityTimeObserver : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        DataSaver.activityStartTime = System.currentTimeMillis()
    }

    // Logs the time spent in the foreground in seconds, capped at two hours.
    override fun onPause(owner: LifecycleOwner) {
        val elapsed = System.currentTimeMillis() - DataSaver.activityStartTime
        val atLeastZero = AppContextHolder.atLeast(elapsed, 0L)
        val clamped = if (atLeastZero <= 7200000L) atLeastZero else 7200000L
        val seconds = clamped / 1000
        // Spans of five seconds or less are dropped, because the division truncates: 5,900 ms
        // becomes 5 and is skipped, while 6,000 ms logs 6.
        if (seconds <= 5) return
        val bundle = Bundle().apply { putLong("time_duration", seconds) }
        AnalyticsFacade.logEvent("activity_time", bundle)
    }
}
