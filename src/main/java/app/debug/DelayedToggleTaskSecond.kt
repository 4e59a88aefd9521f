/*
 * Waits 200 ms, flips the tracing flag, then clears flushScheduled.
 */
package app.debug

import kotlinx.coroutines.delay

internal suspend fun delayedToggleTaskSecond() {
    delay(200L)
    DebugLog.tracingFlag.value = !DebugLog.tracingFlag.value
    DebugLog.flushScheduled = false
}
