package app.color.loader

import coroutine.jobs.CoroutineRunner
import coroutine.CoroutineScope
import metrics.MetricEvent

object UserActiveTimeJob {
    // Every five minutes adds the elapsed time, capped at four hours, to the stored active time.
    suspend fun run(scope: CoroutineScope) {
        if (!CoroutineRunner.isActive(scope)) return
        var lastCheckTime = System.currentTimeMillis()
        CoroutineRunner.delay(300_000L)
        while (true) {
            val store = UserRecordStore.instance
            val elapsed = System.currentTimeMillis() - lastCheckTime
            // 14,400,000 ms is four hours, so one long gap adds at most four hours.
            val activeTime = store.getLastActiveTime() + MetricEvent.clamp(elapsed, 0L, 14_400_000L)
            UserRecordStore.cachedLastActiveTime = activeTime
            store.putLong("user_last_active_time", activeTime)
            if (!CoroutineRunner.isActive(scope)) return
            // The reference time is reset after each write, so no interval is counted twice.
            lastCheckTime = System.currentTimeMillis()
            CoroutineRunner.delay(300_000L)
        }
    }
}
