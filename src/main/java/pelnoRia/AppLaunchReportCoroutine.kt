/*
 * Counts an app launch, folds time spent in background into the shared launch timings, and reports
 * those timings to analytics. The open counter lives in UserRecordStore with an in-memory copy,
 * and the durations come from AppLaunchState timestamps and AppConfig.sessionState.sessionStart. A
 * cold start also logs app_initial_load, while app_opening_load is logged on every call. The
 * timing fields are then cleared so the next launch starts from zero, and three plain events
 * follow, 50 ms apart.
 */
package pelnoRia

import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import android.os.Bundle
import privacy.consent.AppContextHolder
import app.lifecycle.AppConfig
import kotlinx.coroutines.delay
import app.color.loader.UserRecordStore
import startup.AppLaunchState

class AppLaunchReportCoroutine {

    suspend operator fun invoke() {
        val store = UserRecordStore.INSTANCE
        // -1 marks the in-memory count as not yet loaded, so the store is read only once. Later
        // calls increment the copy and write it back, e.g. a stored 4 becomes 5.
        if (UserRecordStore.cachedInt == -1) {
            UserRecordStore.cachedInt = store.getInt("into_app_count", 0)
        }
        UserRecordStore.cachedInt += 1
        store.putInt("into_app_count", UserRecordStore.cachedInt)
        // Background time is added only when a background timestamp exists. The elapsed time
        // passes through clampDuration, and the total is later subtracted from the splash and
        // total durations.
        if (AppLaunchState.backgrounded && AppLaunchState.backgroundTime != 0L) {
            AppLaunchState.backgroundDuration += with(AppContextHolder) {
                clampDuration(System.currentTimeMillis() - AppLaunchState.backgroundTime, 0L)
            }
        }
        AppLaunchState.fromBackground = false
        // Only the first resume time is kept, until the reset below clears it.
        if (AppLaunchState.resumeTime == 0L) {
            AppLaunchState.resumeTime = System.currentTimeMillis()
        }
        val splashDismissTime = System.currentTimeMillis()
        val sessionState = AppConfig.sessionState
        // A missing or non-positive session start is replaced by now, so appStartTime is always
        // set before any span is computed.
        if (sessionState.sessionStart <= 0) {
            sessionState.sessionStart = System.currentTimeMillis()
        }
        val appStartTime = sessionState.sessionStart
        if (AppConfig.sessionState.coldStart) {
            val bundle = Bundle()
            with(AppContextHolder) {
                // Raw spans are timestamp differences handed to convertDuration, e.g. startTime
                // 1500 and appStartTime 1000 give 500 for preparation_duration.
                bundle.putLong(
                    "preparation_duration",
                    convertDuration(3, AppLaunchState.startTime - appStartTime, 0L)
                )
                bundle.putLong(
                    "splash_screen_duration",
                    convertDuration(
                        3,
                        splashDismissTime - AppLaunchState.startTime - AppLaunchState.backgroundDuration,
                        0L
                    )
                )
                bundle.putLong(
                    "request_duration",
                    convertDuration(
                        3,
                        AppLaunchState.resumeTime - AppLaunchState.requestSent - AppLaunchState.preDelay,
                        0L
                    )
                )
                bundle.putLong(
                    "total_duration",
                    convertDuration(
                        1,
                        splashDismissTime - appStartTime - AppLaunchState.backgroundDuration,
                        10 * 1000L
                    )
                )
            }
            AnalyticsFacade.logEvent(
                "app_initial_load",
                bundle,
                AnalyticsSource.AppLifecycle
            )
        }
        // Logged on every launch with the same timestamps, using arguments 1 and 10000 for each
        // span and leaving out request_duration.
        val electricBundle = Bundle()

        with(AppContextHolder) {
            electricBundle.putLong(
                "preparation_duration",
                convertDuration(1, AppLaunchState.startTime - appStartTime, 10 * 1000L)
            )

            electricBundle.putLong(
                "splash_screen_duration",
                convertDuration(
                    1,
                    splashDismissTime - AppLaunchState.startTime - AppLaunchState.backgroundDuration,
                    10 * 1000L
                )
            )

            electricBundle.putLong(
                "total_duration",
                convertDuration(
                    1,
                    splashDismissTime - appStartTime - AppLaunchState.backgroundDuration,
                    10 * 1000L
                )
            )
        }

        AnalyticsFacade.logEvent(
            "app_opening_load",
            electricBundle,
            AnalyticsSource.ActivityLifecycle
        )
        // These fields are cleared only after both bundles are built, since both bundles read
        // them.
        AppLaunchState.startTime = 0L
        AppLaunchState.fromBackground = false
        AppLaunchState.backgroundDuration = 0L
        AppLaunchState.requestSent = 0L
        AppLaunchState.resumeTime = 0L
        AppLaunchState.splashShown = false
        AppLaunchState.preDelay = 0L
        AnalyticsFacade.logEventWithoutBundle(
            "app_loading_start",
            AnalyticsSource.ActivityLifecycle
        )
        // The delays keep the three events in order, 50 ms apart.
        delay(50L)
        AnalyticsFacade.logEventWithoutBundle(
            "app_sdk_completion",
            AnalyticsSource.ActivityLifecycle
        )
        delay(50L)
        AnalyticsFacade.logEventWithoutBundle(
            "home_page_display",
            AnalyticsSource.ActivityLifecycle
        )
    }
}
