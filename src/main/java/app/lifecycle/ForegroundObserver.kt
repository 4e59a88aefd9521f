package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ForegroundObserver : DefaultLifecycleObserver {
    // Records when the app came to the foreground
    override fun onCreate(owner: LifecycleOwner) {
        // Only the first foreground call sets this, so repeats keep the earliest time.
        if (AppConfig.foregroundStart <= 0L) {
            AppConfig.foregroundStart = System.currentTimeMillis()
        }
        var session = AppConfig.sessionState
        var now = System.currentTimeMillis()
        if (session.sessionStart <= 0L) {
            session.sessionStart = now
        }
        session = AppConfig.sessionState
        session.lastStartMillis = System.currentTimeMillis()
    }

    // Clears the timestamps; a cold start ends once it stayed in front for more than 1.5 s
    override fun onDestroy(owner: LifecycleOwner) {
        AppConfig.foregroundStart = 0L
        var session = AppConfig.sessionState
        // abs counts a backwards clock jump as elapsed time too.
        if (session.coldStart && session.lastStartMillis > 0L && Math.abs(System.currentTimeMillis() - session.lastStartMillis) > 1500L) {
            session.coldStart = false
        }
        // Resetting to -1 lets the next foreground call's <= 0 check start a new session.
        session.sessionStart = -1L
        session.lastStartMillis = -1L
    }
}
