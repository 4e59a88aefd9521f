package app.color.loader

import newuser.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

object SessionPollJob {
    // Refreshes once a minute until the new user has been active for 30 minutes.
    suspend fun run(scope: CoroutineScope) {
        FeatureFlags.startTime = System.currentTimeMillis()
        // Loop ends once the new-user active time reaches 1,800,000 ms, or the scope is no longer
        // active.
        while (scope.isActive &&
            UserRecordStore.INSTANCE.getNewUserActiveTime() < 30 * 60 * 1000L
        ) {
            delay(60_000L)
            FeatureFlags.refresh()
        }
    }
}
