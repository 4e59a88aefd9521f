/*
 * Copies each value emitted by DebugLog.lastValue into counter, suspending while collection runs.
 */
package app.debug2

import androidx.compose.runtime.MutableIntState
import app.debug.DebugLog

suspend fun RequestCounterCollector(counter: MutableIntState) {
    // 收集调试日志流并交给计数收集器
    DebugLog.lastValue.collect { counter.intValue = it }
}
