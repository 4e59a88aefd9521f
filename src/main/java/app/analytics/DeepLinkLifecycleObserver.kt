package app.analytics

import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Works only while integration.deepLinkFound is false. After that, neither callback touches the
 * preferences.
 */
class DeepLinkLifecycleObserver(
	val integration: FirebaseAnalyticsIntegration
) : DefaultLifecycleObserver {
	// Stops listening for deferred deep link changes while no deep link has been found
	override fun onPause(owner: LifecycleOwner) {
		if (!integration.deepLinkFound) {
			integration.deferredDeepLinkPrefs?.let { nonNullSharedPreferences: SharedPreferences ->
				nonNullSharedPreferences.unregisterOnSharedPreferenceChangeListener(
					integration.prefsChangeListener,
				)
			}
		}
	}

	// Re-checks for a deferred deep link and keeps listening while none has been found
	override fun onResume(owner: LifecycleOwner) {
		if (!integration.deepLinkFound) {
			integration.processDeferredDeepLink()
		}
		// Checked again because processDeferredDeepLink above may have set deepLinkFound. The
		// listener is only registered while no deep link has been found.
		if (!integration.deepLinkFound) {
			integration.deferredDeepLinkPrefs?.let { nonNullSharedPreferences: SharedPreferences ->
				nonNullSharedPreferences.registerOnSharedPreferenceChangeListener(
					integration.prefsChangeListener,
				)
			}
		}
	}
}
