package app.coroutine

import app.debug.DebugLog
import app.debug.LogEntry

/**
 * Loads the debug log overlay: the entries of the one enabled log source replace the container's
 * contents (firebase: bundleLog, appsflyer: errorLog, facebook: stateLog, thinking: pendingLog).
 * The overlay runs it again each time tracingFlag flips.
 */
object BottomBarLambda {
    suspend fun invoke(
        logContainer: MutableList<LogEntry>,
        bundleLogEnabled: Boolean,
        stateLogFlag: Boolean,
        linkLogEnabled: Boolean,
        traceEnabled: Boolean,
    ) {
        val source = when {
            bundleLogEnabled -> DebugLog.bundleLog
            stateLogFlag -> DebugLog.errorLog
            linkLogEnabled -> DebugLog.stateLog
            traceEnabled -> DebugLog.pendingLog
            else -> return
        }
        logContainer.clear()
        logContainer.addAll(source)
    }
}
