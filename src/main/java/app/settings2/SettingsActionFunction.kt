/*
 * Runs one settings callback, chosen by the integer action, against a shared MutableState whose
 * value type depends on that action. Most actions set the state to true or false and return Unit.
 * Actions 6, 7, 8, 12 and 13 return a Boolean read from the state. Actions 21 and 22 post cache
 * clearing to EventBus and hand it a new instance bound to the same state, with action 24 or 23,
 * which writes the formatted total cache size back as a String. Action 25 and every unlisted
 * action use the state as a Number counter for test analytics events.
 */
package app.settings2

import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import android.os.Bundle
import androidx.compose.runtime.MutableState
import android.text.format.Formatter
import app.cache2.CacheConfig
import app.cache2.clearAllCache
import app.cache2.clearCache
import click.ClickGuard
import app.debug.DebugLog
import events.EventBus
import selnoVio.ButtonState
import selnoVio.CompleteUiState
import selnoVio.GameState
import app.util.ToastHelper as ErrorTipsHolder
import privacy.consent.AppContextHolder

// Callbacks shared by the settings screens; [action] selects which one runs.
class SettingsActionFunction<R>(state: MutableState<*>, @JvmField val action: Int) : () -> R {
	/**
	 * The cast is unchecked, so a state of the wrong type only fails later, when run() casts its
	 * value for a particular action.
	 */
	@Suppress("UNCHECKED_CAST") @JvmField val state = state as MutableState<Any?>
	// The result type depends on action (Unit or Boolean); callers pick it through R.
	@Suppress("UNCHECKED_CAST")
	override fun invoke(): R = run() as R
	/**
	 * Returns Unit for actions that write the state and a Boolean for actions 6, 7, 8, 12 and 13;
	 * invoke() casts the result to R.
	 */
	private fun run(): Any {
		var bundle: Bundle?
		when (action) {
			0 -> {
				// Taps less than 3 seconds apart are counted; the 50th one sets the state.
				if (!(DebugLog.logEnabled.value as Boolean) && DebugLog.logLevel < 50) {
					val now: Long = System.currentTimeMillis()
					// Math.abs lets a clock that stepped back by no more than 3 s still count as a
					// close tap. Example: taps at 0, 2500 and 5000 ms each land within 3000 ms of
					// the previous one, so each keeps counting.
					if (Math.abs(now - DebugLog.lastFlushTime) <= 3000L) {
						if (++DebugLog.logLevel >= 50) {
							state.value = true
						} else {
							DebugLog.lastFlushTime = now
						}
					} else {
						// The tap that breaks the streak resets the counter to 0 and is not
						// counted; the next tap within 3 s makes it 1.
						DebugLog.logLevel = 0
						DebugLog.lastFlushTime = now
					}
				} else {
					state.value = true
				}
				return Unit
			}
			1 -> {
				state.value = true
				return Unit
			}
			2 -> {
				state.value = false
				return Unit
			}
			3 -> {
				state.value = true
				return Unit
			}
			4 -> {
				state.value = false
				return Unit
			}
			5 -> {
				state.value = true
				return Unit
			}
			6 -> {
				val it: CompleteUiState = state.value as CompleteUiState
				// Returns false only when the button is Play, colorData is non-null and the game
				// state is not ReleaseRenderView. Actions 8 and 13 apply the same rule.
				val result: Boolean = if (it.buttonState !== ButtonState.Play) {
					true
				} else if (it.colorData === null || it.state === GameState.ReleaseRenderView) {
					true
				} else {
					false
				}
				return result
			}
			7 -> {
				return state.value as Boolean
			}
			8 -> {
				val it: CompleteUiState = state.value as CompleteUiState
				val result: Boolean = if (it.buttonState !== ButtonState.Play) {
					true
				} else if (it.colorData === null || it.state === GameState.ReleaseRenderView) {
					true
				} else {
					false
				}
				return result
			}
			9 -> {
				state.value = true
				return Unit
			}
			10 -> {
				state.value = true
				return Unit
			}
			11 -> {
				state.value = true
				return Unit
			}
			12 -> {
				return state.value as Boolean
			}
			13 -> {
				val it: CompleteUiState = state.value as CompleteUiState
				val result: Boolean = if (it.buttonState !== ButtonState.Play) {
					true
				} else if (it.colorData === null || it.state === GameState.ReleaseRenderView) {
					true
				} else {
					false
				}
				return result
			}
			14 -> {
				state.value = true
				return Unit
			}
			15 -> {
				state.value = true
				return Unit
			}
			16 -> {
				state.value = true
				return Unit
			}
			17 -> {
				state.value = true
				return Unit
			}
			18 -> {
				state.value = false
				return Unit
			}
			19 -> {
				state.value = false
				return Unit
			}
			20 -> {
				state.value = true
				return Unit
			}
			21 -> {
				// The completion object shares this state, so it can replace the value with the
				// size string.
				val finished = SettingsActionFunction<Unit>(state, 24)
				EventBus.post { clearCache(finished) }
				return Unit
			}
			22 -> {
				val finished = SettingsActionFunction<Unit>(state, 23)
				EventBus.post { clearAllCache(finished) }
				return Unit
			}
			23 -> {
				// Here the state receives a String, unlike the Boolean-valued actions, and a fixed
				// toast is shown.
				state.value = Formatter.formatFileSize(AppContextHolder.appContext, CacheConfig.getTotalCacheSize())
				ErrorTipsHolder.show("清理完成")
				return Unit
			}
			24 -> {
				state.value = Formatter.formatFileSize(AppContextHolder.appContext, CacheConfig.getTotalCacheSize())
				ErrorTipsHolder.show("清理完成")
				return Unit
			}
			25 -> {
				// Sends a burst of 500 test events, ignoring repeated calls within 500 ms.
				val nowMillis: Long = System.currentTimeMillis()
				val lastRun: Long = ClickGuard.lastClickTime
				val elapsed: Long = nowMillis - lastRun
				// Runs if lastClickId is not -1, if there was no earlier time, if at least 500 ms
				// have passed, or if the clock went backwards. Example: last run at 1000 ms and
				// now 1300 ms with id -1 gives elapsed 300, so the call is skipped.
				if (ClickGuard.lastClickId != -1 || lastRun <= 0L || elapsed >= 500L || elapsed <= 0L) {
					ClickGuard.lastClickTime = nowMillis
					ClickGuard.lastClickId = -1
					var i: Int = 0
					while (i < 500) {
						i++
						bundle = Bundle()
						// Each pass sends the old counter value as "index" and stores the value
						// plus one. Starting from 0, one burst sends indexes 0 to 499 and leaves
						// 500.
						val num: Int = (state.value as Number).toInt()
						state.value = num + 1
						bundle.putInt("index", num)
						val behavior = AnalyticsSource.EveryTime
						// Failures are caught per event, so one failing report does not stop the
						// loop.
						try {
							val reporter = AnalyticsFacade.tracker
							if (reporter != null) {
								reporter.analysis(32, "test event", bundle, behavior, false)
							}
						} catch (e: Throwable) {
							// analytics failures are ignored
						}
					}
				}
				return Unit
			}
			else -> {
				// Sends one event with the same counter step but without the click guard.
				bundle = Bundle()
				val num: Int = (state.value as Number).toInt()
				state.value = num + 1
				bundle.putInt("index", num)
				val behavior = AnalyticsSource.EveryTime
				try {
					val reporter = AnalyticsFacade.tracker
					if (reporter != null) {
						reporter.analysis(32, "test event", bundle, behavior, false)
					}
				} catch (e: Throwable) {
					// analytics failures are ignored
				}
				return Unit
			}
		}
	}
}
