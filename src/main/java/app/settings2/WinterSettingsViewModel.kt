/*
 * Holds the winter settings UI state and turns intents into state updates, saved preferences and
 * analytics. Each toggle intent updates the UI state through UiStateSetter with its own index (0
 * to 4). It then copies the flag into a SettingsStore field, saves it under a "winter_" preference
 * key and logs settings_page_modify with the button name and open or close. A shadow change saves
 * its code and logs highlight_page_display instead. A billing query intent asks the current
 * billing object for its status.
 */
package app.settings2

import ads.adapter.base.AnalyticsFacade
import android.os.Bundle
import app.billing.BillingHolder
import app.color.model.ShadowType
import com.melnelia.billingGooglePlay.BillingGooglePlay
import app.launch.AppLaunchState
import pelnoRia.UiStateLambda
import app.viewmodel.BaseViewModel
import app.viewmodel.UiState

class WinterSettingsViewModel : BaseViewModel() {
	init {
		// Applies UiStateLambda(5) to the UI state once, when the view model is constructed.
		updateUiState(UiStateLambda(5))
	}
	override fun initialState(): UiState {
		// Starts with five true flags, the MOSAIC_BLUE shadow and an empty string.
		return SettingsState(true, true, true, true, true, ShadowType.MOSAIC_BLUE, "")
	}
	fun handleIntent(intent: AppLaunchState) {
		// If no billing object is set yet, the query is silently skipped.
		if (intent == QueryBillingIntent) {
			val value = BillingHolder.billing.value as BillingGooglePlay?
			if (value != null) {
				value.queryBillingStatus(true)
			}
			return
		} else {
			if (intent is IndexedButtonRecompose) {
				// The UI state is updated before the store and preferences are written, and the
				// same order holds in each toggle branch.
				updateUiState(UiStateSetter(intent, 0))
				val enabled: Boolean? = intent.enabled
				SettingsStore.fillAnimationEnabled = enabled
				val closed: String = "close"
				// A null flag is saved as false in preferences, while the SettingsStore field
				// keeps null.
				SettingsStore.preferences().putBoolean("winter_fill_animation_enable", enabled == true)
				// Only true gives "open"; false and null both log "close".
				val status: String = if (enabled == true) "open" else closed
				val bundle = Bundle()
				bundle.putString("button", "Fill Animation")
				bundle.putString("status", status)
				AnalyticsFacade.logEvent("settings_page_modify", bundle)
				return
			} else {
				if (intent is ContentLambda) {
					updateUiState(UiStateSetter(intent, 1))
					val enabled: Boolean? = intent.enabled
					SettingsStore.soundEnabled = enabled
					val closed: String = "close"
					SettingsStore.preferences().putBoolean("winter_sound_enable", enabled == true)
					val status: String = if (enabled == true) "open" else closed
					val bundle = Bundle()
					bundle.putString("button", "Sound")
					bundle.putString("status", status)
					AnalyticsFacade.logEvent("settings_page_modify", bundle)
					return
				} else {
					if (intent is ConstraintSetDsl) {
						updateUiState(UiStateSetter(intent, 2))
						val enabled: Boolean? = intent.enabled
						SettingsStore.vibrationEnabled = enabled
						val closed: String = "close"
						SettingsStore.preferences().putBoolean("winter_vibration_enable", enabled == true)
						val status: String = if (enabled == true) "open" else closed
						val bundle = Bundle()
						bundle.putString("button", "Vibration")
						bundle.putString("status", status)
						AnalyticsFacade.logEvent("settings_page_modify", bundle)
						return
					} else {
						if (intent is BottomButtonLambda) {
							updateUiState(UiStateSetter(intent, 3))
							val enabled: Boolean? = intent.enabled
							SettingsStore.autoColorEnabled = enabled
							val closed: String = "close"
							SettingsStore.preferences().putBoolean("winter_auto_color_enable", enabled == true)
							val status: String = if (enabled == true) "open" else closed
							val bundle = Bundle()
							bundle.putString("button", "Auto-Switch")
							bundle.putString("status", status)
							AnalyticsFacade.logEvent("settings_page_modify", bundle)
							return
						} else {
							if (intent is ShadowTypeChange) {
								updateUiState(UiStateSetter(intent, 4))
								val shadowType: ShadowType = intent.type
								// The shadow type is saved as its integer code, and the same code
								// is sent as a string under "style".
								SettingsStore.preferences().putInt("winter_shadow_area_type", shadowType.code)
								val bundle = Bundle()
								bundle.putString("style", shadowType.code.toString())
								AnalyticsFacade.logEvent("highlight_page_display", bundle)
								return
							} else {
								// Any other intent type throws, so each new intent needs its own
								// branch here.
								throw IllegalStateException()
							}
						}
					}
				}
			}
		}
	}
}
