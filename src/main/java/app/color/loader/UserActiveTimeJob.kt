/*
 * Keeps a running active-time total in UserRecordStore. Each new value goes both to the shared
 * lastActiveTime field and to the stored long.
 */
package app.color.loader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

object UserActiveTimeJob {
    // Every five minutes adds the elapsed time, capped at four hours, to the stored active time.
    suspend fun run(scope: CoroutineScope) {
        if (!scope.isActive) return
        var lastCheckTime = System.currentTimeMillis()
        delay(300_000L)
        while (true) {
            val store = UserRecordStore.INSTANCE
            val elapsed = System.currentTimeMillis() - lastCheckTime
            // Each step measures from the previous check rather than assuming exactly five
            // minutes, so an overshooting wait of 20 minutes adds the full 20, and a backward
            // clock jump adds zero.
            val activeTime = store.getLastActiveTime() + elapsed.coerceIn(0L, 14_400_000L)
            UserRecordStore.lastActiveTime = activeTime
            store.putLong("user_last_active_time", activeTime)
            if (!scope.isActive) return
            lastCheckTime = System.currentTimeMillis()
            delay(300_000L)
        }
    }
}
