package app.analytics

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.debug.DebugLog
import app.kvstore.SelfAnalysisStore
import ads.adapter.base.AbstractAnalysisTracker
import ads.adapter.base.AnalysisConfig
import ads.adapter.base.AnalyticsSource
import com.melnelia.analysis.AnalysisImpl
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics

/**
 * Every reporting method does nothing until init has set application.
 */
class FirebaseAnalyticsIntegration : AbstractAnalysisTracker() {
	var application: Application? = null

	var deferredDeepLinkPrefs: SharedPreferences? = null

	var deepLinkFound: Boolean = false

	var deepLinkListener: AnalysisImpl? = null

	// Deferred deep links from Firebase are always looked for.
	val deferredDeepLinkEnabled: Boolean = true

	// Re-checks the stored deferred deep link when the preferences change
	val prefsChangeListener: SharedPreferences.OnSharedPreferenceChangeListener =
		SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
			processDeferredDeepLink()
		}

	/**
	 * Stores the attribution values as Firebase user properties.
	 */
	override fun conversionData(
		organic: String,
		mediaSource: String?,
		campaign: String?,
		adSet: String?,
		creative: String?,
		mapData: Map<*, *>
	) {
		application?.let { nonNullApplication: Application ->
			val instance: FirebaseAnalytics = FirebaseAnalytics
				.getInstance(nonNullApplication)

			// app_type is always written. The other four properties are written only when their
			// value is non-null.
			instance.setUserProperty(/* str1 = */ "app_type", /* str2 = */ organic)

			if (campaign != null) {
				instance.setUserProperty(/* str1 = */ "campaign", /* str2 = */ campaign)

			}

			if (creative != null) {
				instance.setUserProperty(/* str1 = */ "creative", /* str2 = */ creative)

			}

			if (mediaSource != null) {
				instance.setUserProperty(/* str1 = */ "media_source", /* str2 = */ mediaSource)

			}

			if (adSet != null) {
				instance.setUserProperty(/* str1 = */ "ad_set", /* str2 = */ adSet)

			}
		}
	}

	override fun revenue(
		code: Int,
		eventName: String?,
		adBundle: Bundle,
		adUnitId: String?,
		adSource: String?,
		value: Double,
		type: String,
		behavior: AnalyticsSource,
		flag: Boolean,
	) {
		application?.let { nonNullApplication: Application ->

			// call instance
			val instance = FirebaseAnalytics.getInstance(nonNullApplication)

			val firebaseBundle = Bundle()

			// add params
			firebaseBundle.putDouble("value", value)
			// add params
			firebaseBundle.putString("currency", "USD")
			// add params
			firebaseBundle.putString("ad_source", adSource ?: "")
			// add params
			firebaseBundle.putString("ad_platform", type)

			// falls back to ad_impression when no event name is given
			val impressionName = eventName ?: "ad_impression"

			instance.logEvent(
				/* str = */ impressionName,
				/* bundle = */ firebaseBundle
			)

			// The log tag falls back to "ad_revenue", while the event itself falls back to
			// "ad_impression".
			DebugLog.logBundle(adBundle, eventName ?: "ad_revenue")
		}
	}

	override fun platformId(): Int {
		return 4
	}

	override fun analysis(
		code: Int,
		name: String,
		bundle: Bundle?,
		behavior: AnalyticsSource,
		flag: Boolean
	) {
		application?.let { nonNullApplication: Application ->

			// call instance
			val instance: FirebaseAnalytics = FirebaseAnalytics.getInstance(
				nonNullApplication
			)
			// call instance
			instance.logEvent(
				//eventName
				name, //eventParams
				bundle
			)

			DebugLog.logBundle(
				// bundle
				bundle,
				// event name for logging
				name
			)
		}
	}

	override fun attachLifecycle(lifecycle: Lifecycle) {
		lifecycle.addObserver(
			/* observer = */ DeepLinkLifecycleObserver(
			this@FirebaseAnalyticsIntegration
		)
		)
	}

	override fun init(
		context: Application,
		config: AnalysisConfig,
	) {
		application = context

		// A failure here must not stop the deep link setup that follows.
		try {
			val selfAnalysisStore = SelfAnalysisStore.shared

			selfAnalysisStore.getUserId()?.let { userId: String ->
				Firebase.crashlytics.setUserId(userId)
			}
		} catch (e: Exception) {
			// Crashlytics setup is optional; failures are ignored
		}

		// When deferred deep links are disabled, deepLinkFound starts true. deferredDeepLinkPrefs
		// then stays null, so the observer and processDeferredDeepLink never read preferences.
		deepLinkFound = !deferredDeepLinkEnabled
		if (deepLinkFound) return
		val sharedPreferences = context.getSharedPreferences(
			// name
			"google.analytics.deferred.deeplink.prefs",
			Context.MODE_PRIVATE,
		)
		// This must be assigned before the call below, since processDeferredDeepLink does nothing
		// while it is null.
		deferredDeepLinkPrefs = sharedPreferences
		processDeferredDeepLink()
	}

	/**
	 * This can run many times, from init, resume and every preference change. It does not check
	 * deepLinkFound itself, so the same stored link can reach deepLinkListener more than once.
	 */
	fun processDeferredDeepLink() {
		deferredDeepLinkPrefs?.let { nonNullSharedPreferences: SharedPreferences ->
			if (nonNullSharedPreferences.contains("deeplink")) {

				val deepLinkString: String? = nonNullSharedPreferences.getString(
					/* key = */ "deeplink",
					/* defValue = */ null
				)
				// an unparsable stored value counts as no deep link
				val deepLinkUri: Uri? = runCatching {
					// A null string makes Uri.parse throw, so it also ends as null.
					Uri.parse(deepLinkString)
				}.getOrNull()

				if (deepLinkUri != null) {
					// deepLinkFound is set before the listener is notified, so a callback that
					// checks it already sees true.
					deepLinkFound = true

					deepLinkListener?.onDeepLinkData(deepLinkUri)
				}
			}
		}
	}
}
