package app.color.loader

import adsettings.FeatureFlags
import coroutine.jobs.CoroutineRunner
import coroutine.CoroutineScope

object SessionPollJob {
    // Refreshes once a minute until the new user has been active for 30 minutes.
    suspend fun run(scope: CoroutineScope) {
        FeatureFlags.startTime = System.currentTimeMillis()
        // Loop ends once the new-user active time reaches 1,800,000 ms, or the scope is no longer
        // active.
        while (CoroutineRunner.isActive(scope) &&
            UserRecordStore.instance.getNewUserActiveTime() < 30 * 60 * 1000L
        ) {
            CoroutineRunner.delay(60_000L)
            FeatureFlags.refresh()
        }
    }
}
