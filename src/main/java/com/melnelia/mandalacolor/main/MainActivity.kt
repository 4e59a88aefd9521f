/*
 * Starts the app and hosts its Compose content. On create it sends the launch intent to the push
 * and deep-link handlers and records screen density. It sets up edge-to-edge system bars with the
 * navigation bar hidden, installs the cached composable, and attaches a chain of lifecycle
 * observers. It then starts a Firebase Remote Config fetch-and-activate whose result goes to
 * ConfigSyncCallback. Later intents take the same push and deep-link path, every resume asks the
 * splash view model to retry remote config, and focus changes hide the navigation bar again.
 */
package com.melnelia.mandalacolor.main

import ads.adapter.base.AnalyticsFacade
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.billing.BillingLifecycleObserver
import app.ui.bottomnav.LayoutCompose
import com.melnelia.framework.ActivityBase
import com.melnelia.mandalacolor.R
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import app.config.ConfigSyncCallback
import app.config.RegistryCache
import app.deeplink.DeepLinkReceiver
import app.lifecycle.AppConfig
import app.lifecycle.ForegroundObserver
import ads.interstitial.NavigationLambdas
import ads.interstitial.RewardLifecycleObserver
import app.color.loader.ActivityTimeObserver
import app.color.loader.AppLifecycleObserver
import app.media.ui.LayoutCompose as DispatchAdapter
import app.navigation.LifecycleObserverAdapter
import push.FcmIntentDispatcher
import pelnoRia.ColorDetailScreen
import pelnoRia.ComposableCache
import pelnoRia.SplashViewModel
import app.splash.state.RetryRemoteConfigState

class MainActivity : ActivityBase() {

    /**
     * Created lazily on first access and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    private val viewModel by viewModels<SplashViewModel>()


    /**
     * Any exception thrown while dispatching is swallowed and the event is reported as not
     * consumed, so it never propagates out of the activity.
     */
    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        return try {
            super.dispatchGenericMotionEvent(event)
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Same guard as generic motion: a throwing touch dispatch returns false instead of crashing.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return try {
            super.dispatchTouchEvent(event)
        } catch (e: Throwable) {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launch intent goes to both handlers; onNewIntent repeats this for intents delivered
        // to an already running instance.
        FcmIntentDispatcher.dispatchIntent(this.intent)
        DeepLinkReceiver.handleIntent(this.intent)

        // The screen density that the pages read (nothing else sets it; the colouring page's
        // canvas divides by it).
        screen.ScreenUtils.density = resources.displayMetrics.density

        // dựng lifecycle listener cho app
        AppConfig.liveData
        // Lifecycle observers receive upward events in the order they are added, so the
        // registration order in this method is the order they see ON_CREATE and ON_START.
        lifecycle.addObserver(ForegroundObserver())
        lifecycle.addObserver(RewardLifecycleObserver(lifecycle, 0))

        // kiểu viền status bar và huỷ cái màu mờ mờ của trùm
        WindowCompat.setDecorFitsSystemWindows(
            window, false
        )
        // With decor no longer fitting system windows, content draws under a transparent status
        // bar, while the navigation bar gets a solid white colour.
        window.setStatusBarColor(Color.TRANSPARENT)

        window.navigationBarColor = getColor(R.color.white)

        // Light appearance makes the bar icons dark, which keeps them readable over the white and
        // light backgrounds set above.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true

        // Hides the navigation bar but lets a swipe bring it back temporarily;
        // onWindowFocusChanged repeats this exact setup.
        window?.let {
            val insetsController = WindowInsetsControllerCompat(it, it.decorView)
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        }

        // dựng nội dung compose
        setContent(content = ComposableCache.content as @Composable () -> Unit)

        // gắn tracker phân tích vào vòng đời
        try {
            // The tracker may be null, and any failure while attaching it is ignored so startup
            // continues.
            AnalyticsFacade.tracker?.attachLifecycle(lifecycle)
        } catch (e: Throwable) {
        }

        // Three AppLifecycleObserver instances are added with different integer arguments (2, then
        // 1, then 0), interleaved with other observers; their relative order follows the
        // notification rule above.
        lifecycle.addObserver(AppLifecycleObserver(2))

        lifecycle.addObserver(ActivityTimeObserver())

        lifecycle.addObserver(LifecycleObserverAdapter(LayoutCompose.DEFAULT, 0))
        lifecycle.addObserver(LifecycleObserverAdapter(ColorDetailScreen, 0))

        lifecycle.addObserver(BillingLifecycleObserver())

        lifecycle.addObserver(AppLifecycleObserver(1))
        lifecycle.addObserver(AppLifecycleObserver(0))

        // tải và kích hoạt remote config
        try {
            // Cleared before any fetch work begins; if an exception aborts the block below, it
            // stays false.
            RegistryCache.initialized = false
            // Start time and the config instance are handed to the completion callback when the
            // fetch finishes.
            val startTime = System.currentTimeMillis()
            val remoteConfig = Firebase.remoteConfig
            val settings = remoteConfigSettings { NavigationLambdas(19).invoke(this) }
            remoteConfig.setConfigSettingsAsync(settings)
            // The completion listener is bound to this activity and is removed when the activity
            // stops, while the failure listener is not activity-scoped.
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, ConfigSyncCallback(remoteConfig, startTime, 0))
                .addOnFailureListener(DispatchAdapter(13))
        } catch (e: Exception) {
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return this newest one rather than
        // the launch intent.
        setIntent(intent)

        FcmIntentDispatcher.dispatchIntent(intent)
        DeepLinkReceiver.handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the first one right after onCreate.
        viewModel.handleIntent(RetryRemoteConfigState.INSTANCE)
    }

    /**
     * Hides the navigation bar again whenever focus changes, so bars revealed by a swipe or a
     * dialog do not stay visible.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        window?.let {
            val insetsController = WindowInsetsControllerCompat(it, it.decorView)
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        }

    }

}
