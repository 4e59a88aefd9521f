package app.lifecycle

import app.kvstore.KeyValueStore
import app.settings.InitProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Process-wide app state: the stored environment (InitProvider 12-14) and the foreground session
 * that ActivityBase and ForegroundObserver keep up to date.
 */
object AppConfig {
    @JvmStatic
    fun getInstance(): AppConfig = this

    fun instance(): AppConfig = this

    /** Store holding last_version and install_time. */
    val appEnvStore: Lazy<KeyValueStore> = lazy { InitProvider(12).invoke() as KeyValueStore }
    private val appInfoHolder = lazy { InitProvider(13).invoke() as AppInfo }
    private val installInfoHolder = lazy { InitProvider(14).invoke() as InstallInfo }

    fun appInfo(): AppInfo = appInfoHolder.value

    fun installInfo(): InstallInfo = installInfoHolder.value

    /** First launch time of this process; 0 until InitProvider(14) sets it. */
    var launchTime: Long = 0L

    /** When the app last came to the foreground; 0 while it is in the background. */
    var foregroundStart: Long = 0L

    val sessionState = SessionState()

    /** True between onResume and onPause of the current activity. */
    val foreground = MutableStateFlow(false)
    val liveData = foreground.asStateFlow()
}

/** The environment object under its other name. */
typealias ThrottleRegistry = AppConfig

class SessionState {
    /** Start of the current foreground session; -1 (or 0) when none is open. */
    var sessionStart: Long = -1L
    var lastStartMillis: Long = -1L
    /** True until the app has once stayed in front for more than 1.5 s. */
    var coldStart: Boolean = true
}
