/*
 * Single function object whose behaviour is picked by the integer `type` given at construction.
 * Types 0 and 1 cast coroutine context elements, 2 and 3 return Unit or the argument, and 4 and 5
 * set Compose test tags. The rest toggle debug switches in `DebugLog`: some are a mutually
 * exclusive group of log modes, some are persisted to settings, and some also enable tracker
 * logging. Each branch casts `arg` to the type it expects and throws `ClassCastException` when
 * given anything else.
 */
package coroutine.jobs

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import ads.adapter.base.AnalyticsFacade
import app.debug.DebugLog
import app.util.ToastHelper as ErrorTipsHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * `type` is fixed for the instance, so one instance always runs the same branch.
 */
class SettingsToggleHandler(
    @JvmField
    val type: Int
) : (Any?) -> Any? {

    /**
     * Returns a cast result (possibly null) for types 0 and 1, the argument itself for 3, and Unit
     * for every other type.
     */
    override operator fun invoke(arg: Any?): Any? {
        return when (type) {
            0 -> {
                val element = arg as CoroutineContext.Element
                // `as?` yields null when the element is not a dispatcher.
                element as? CoroutineDispatcher
            }
            1 -> {
                val element = arg as CoroutineContext.Element
                // This is the cast used by `ExecutorContextElement.Key`.
                element as? ExecutorContextElement
            }
            2 -> {
                Unit
            }
            3 -> {
                arg
            }
            4 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // Tags the node so tests can find it.
                receiver.testTag = "debug_input_box"
                Unit
            }
            5 -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.testTag = "debug_confirm_button"
                Unit
            }
            6 -> {
                val v = arg as Boolean
                // Only one of these log modes may be active at a time
                if (v) {
                    DebugLog.imageCacheFlag.value = false
                    DebugLog.bundleLogEnabled.value = false
                    DebugLog.traceEnabled.value = false
                    DebugLog.linkLogEnabled.value = false
                }
                DebugLog.stateLogFlag.value = v
                Unit
            }
            7 -> {
                val v = arg as Boolean
                // Types 6, 7, 8, 13 and 15 form the same exclusive group, each clearing the other
                // four when switched on.
                if (v) {
                    DebugLog.imageCacheFlag.value = false
                    DebugLog.bundleLogEnabled.value = false
                    DebugLog.stateLogFlag.value = false
                    DebugLog.traceEnabled.value = false
                }
                DebugLog.linkLogEnabled.value = v
                Unit
            }
            8 -> {
                val v = arg as Boolean
                if (v) {
                    DebugLog.imageCacheFlag.value = false
                    DebugLog.bundleLogEnabled.value = false
                    DebugLog.stateLogFlag.value = false
                    DebugLog.linkLogEnabled.value = false
                }
                DebugLog.traceEnabled.value = v
                Unit
            }
            9 -> {
                val v = arg as Boolean
                DebugLog.pendingFlag.value = v
                // Any exception from the tracker is swallowed, so the pending flag stays updated
                // even if tracker logging fails.
                try {
                    val res = AnalyticsFacade.tracker
                    if (res != null) {
                        // Bit mask 1 shl 0 equals 1; a null tracker skips this call.
                        res.enableLog(1 shl 0, v)
                    }
                } catch (unused: Throwable) {
                }
                Unit
            }
            10 -> {
                val v = arg as Boolean
                // The in-memory field, the persisted `keep_debug` setting and the observable flag
                // are kept in step.
                DebugLog.keepDebug = v
                DebugLog.getSettings().putBoolean("keep_debug", v)
                DebugLog.keepDebugFlag.value = v
                Unit
            }
            11 -> {
                val v = arg as Boolean
                // Same three-way update as type 10, stored under `close_inters`.
                DebugLog.closeInters = v
                DebugLog.getSettings().putBoolean("close_inters", v)
                DebugLog.closeIntersFlag.value = v
                Unit
            }
            12 -> {
                val v = arg as Boolean
                // Same three-way update, stored under `close_reward`.
                DebugLog.closeReward = v
                DebugLog.getSettings().putBoolean("close_reward", v)
                DebugLog.closeRewardFlag.value = v
                Unit
            }
            13 -> {
                val v = arg as Boolean
                if (v) {
                    DebugLog.bundleLogEnabled.value = false
                    DebugLog.stateLogFlag.value = false
                    DebugLog.linkLogEnabled.value = false
                    DebugLog.traceEnabled.value = false
                }
                DebugLog.imageCacheFlag.value = v
                Unit
            }
            14 -> {
                val v = arg as Boolean
                DebugLog.networkDebug = v
                DebugLog.getSettings().putBoolean("network_debug", v)
                DebugLog.networkFlag.value = v
                // The toast appears on every toggle, whether switching on or off.
                ErrorTipsHolder.show("\u91cd\u542fAPP\u751f\u6548")
                Unit
            }
            15 -> {
                val v = arg as Boolean
                if (v) {
                    DebugLog.imageCacheFlag.value = false
                    DebugLog.stateLogFlag.value = false
                    DebugLog.traceEnabled.value = false
                    DebugLog.linkLogEnabled.value = false
                }
                DebugLog.bundleLogEnabled.value = v
                Unit
            }
            16 -> {
                val v = arg as Boolean
                DebugLog.sessionFlag.value = v
                try {
                    val res = AnalyticsFacade.tracker
                    if (res != null) {
                        // Bit mask 1 shl 5 equals 32, a different tracker log bit from type 9.
                        res.enableLog(1 shl 5, v)
                    }
                } catch (unused: Throwable) {
                }
                Unit
            }
            else -> {
                // Any unmatched type, including negative values and values above 16, lands here
                // and sets `enabledFlag`.
                val v = arg as Boolean
                DebugLog.enabledFlag.value = v
                Unit
            }
        }
    }
}
