/*
 * Runs one of several callbacks for the color detail screen, chosen by caseIndex, and each one
 * reads or updates viewModel. Case 1 builds the first share/save state. Case 2 marks loading as
 * successful and fills in a fallback duration. Cases 4, 5 and every other index react to a Boolean
 * outcome: they emit EmptyMode or LoadingMode, then apply a StateReducer that marks the image save
 * Finished or Failed. Case 0 connects a WatermarkRemover to the shared reward ad manager, and case
 * 3 forwards a non-null palette swatch. p1 must have the type each case casts to, or the cast
 * throws.
 */
package app.colordetail2

import android.os.Bundle
import androidx.palette.graphics.Palette
import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import privacy.consent.AppContextHolder
import newuser.FeatureFlags
import app.colorgame.ColorGameStats
import ads.interstitial.ActionDispatcher
import ads.interstitial.RewardAdManager
import app.sharing.EmptyMode
import app.sharing.LoadState
import app.sharing.LoadingMode
import app.sharing.ShareOrSaveUiState
import ads.interstitial.AdManagers
import kotlin.math.ceil

/**
 * Callbacks of the color detail screen bound to [viewModel]; [caseIndex] selects which one runs.
 */
class StateHandler(val viewModel: ColorDetailViewModel, val caseIndex: Int) : (Any?) -> Any? {
	/**
	 * The when is an expression, so each branch returns its last value: a state copy, a
	 * disposable, or Unit for the cases that only cause side effects.
	 */
	override fun invoke(p1: Any?): Any = when (caseIndex) {
		0 -> {
			// The same handler is registered as a listener and also wrapped in the returned
			// BillingListenerDisposable.
			val rewardHandler = WatermarkRemover(viewModel, 0)
			// Create the shared manager lazily, only while a live activity is available
			if (AdManagers.reward == null) {
				val activity = AppContextHolder.activity
					?.takeIf { !it.isFinishing && !it.isDestroyed }
				if (activity != null) {
					val lifecycle = activity.lifecycle
					if (lifecycle != null) {
						val newRewardAdManager = RewardAdManager().apply {
							bindLifecycle(lifecycle)
						}
						AdManagers.reward = newRewardAdManager
					}
				}
			}
			// If no live activity existed, the manager stays null and the safe call skips
			// registration, but a disposable is still returned.
			AdManagers.reward?.addListener(rewardHandler)
			BillingListenerDisposable(rewardHandler, 0)
		}
		
		2 -> {
			val behaviorConfigSheet = p1 as ShareOrSaveUiState
			// A non-zero totalTime is kept as it is. Zero falls back to the detail count times two
			// seconds, in minutes rounded up, e.g. 45 details give 90 / 60 = 1.5, so 2.
			behaviorConfigSheet.copy(
				state = LoadState.LoadSuccess,
				totalTime = behaviorConfigSheet.totalTime.takeIf { it != 0 }
					?: ceil(viewModel.effectChannel.getDetailCount() * 2.0f / 60f).toInt(),
				colorData = viewModel.effectChannel,
			)
		}
		
		1 -> {
			// Both this line and the next use !!, so a null colorDetail throws here. For example,
			// 150000 ms gives 150 / 60 = 2.5, so 3.
			val hasWatermark = ColorGameStats.hasWaterMark(viewModel.colorDetail!!)
			// Total duration in milliseconds, rounded up to whole minutes
			val totalTime = ceil(viewModel.colorDetail!!.colorAttribute.totalDuration / 1000 / 60.0f).toInt()
			ShareOrSaveUiState(waterMark = hasWatermark, totalTime = totalTime)
		}
		
		4 -> {
			// true emits EmptyMode, sets image save Finished through StateReducer(5) and starts
			// collection. false emits LoadingMode and sets it Failed through StateReducer(6).
			when (p1 as Boolean) {
				true -> {
					viewModel.emitUiState(EmptyMode)
					viewModel.updateUiState(StateReducer(5))
					if (FeatureFlags.isFirstDay) {
						// This is logged only when the first-day flag is set; the same event also
						// fires in case 5 and in the default branch.
						AnalyticsFacade.logEventWithoutBundle("day1_share_1pic", AnalyticsSource.AppLifecycle)
					}
					ColorDetailViewModel.startCollection(viewModel)
				}
				
				false -> {
					viewModel.emitUiState(LoadingMode)
					viewModel.updateUiState(StateReducer(6))
				}
			}
			Unit
		}
		
		3 -> {
			// A null swatch leaves the state untouched, and the branch still returns Unit.
			val extractedLambda = p1 as Palette.Swatch?
			if (extractedLambda != null) {
				viewModel.updateUiState(ActionDispatcher(extractedLambda, 5))
			}
			Unit
		}
		
		5 -> {
			// This follows the same flow as case 4 but uses reducers 15 and 16 and also logs a
			// completion analytics event.
			when (p1 as Boolean) {
				true -> {
					viewModel.emitUiState(EmptyMode)
					viewModel.updateUiState(StateReducer(15))
					val details = viewModel.colorDetail
					val sourceMeta = viewModel.sourceData
					// The event is skipped unless both the detail and its source metadata are
					// present.
					if (details != null && sourceMeta != null) {
						Bundle().apply {
							putString("id", details.paintId)
							putString("cause_analysis", sourceMeta.source)
							putString("save", "2")
							putString("type", "image")
							putInt("photo_frame", 1)
						}.let { extras -> AnalyticsFacade.logEvent("picture_completion_download", extras) }
					}
					if (FeatureFlags.isFirstDay) {
						AnalyticsFacade.logEventWithoutBundle("day1_share_1pic", AnalyticsSource.AppLifecycle)
					}
					ColorDetailViewModel.startCollection(viewModel)
				}
				
				false -> {
					viewModel.emitUiState(LoadingMode)
					viewModel.updateUiState(StateReducer(16))
				}
			}
			Unit
		}
		
		else -> {
			// Any index other than 0 to 5 lands here and goes through the same Boolean flow with
			// reducers 19 and 20.
			when (p1 as Boolean) {
				true -> {
					viewModel.emitUiState(EmptyMode)
					viewModel.updateUiState(StateReducer(19))
					if (FeatureFlags.isFirstDay) {
						AnalyticsFacade.logEventWithoutBundle("day1_share_1pic", AnalyticsSource.AppLifecycle)
					}
					ColorDetailViewModel.startCollection(viewModel)
				}
				
				false -> {
					viewModel.emitUiState(LoadingMode)
					viewModel.updateUiState(StateReducer(20))
				}
			}
			Unit
		}
	}
}
