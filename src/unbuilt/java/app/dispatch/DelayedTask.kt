/*
 * Runs one deferred callback as a Runnable, with kind choosing which handler gets the stored
 * target, extra and timestamp. Kind 0 reports a rendered frame, and kind 5 updates the shared
 * session in SessionStore. Kinds 1 to 4, and any other value, pass the three values on to static
 * helpers.
 */
package app.dispatch

import analyticsevents.RenderedFrameEvent
import android.content.Context
import android.view.Surface
import com.applovin.impl.sb
import com.applovin.impl.wq
import com.applovin.impl.yl
import com.google.android.material.datepicker.IIILLlIi1IilI_2
import com.yandex.mobile.ads.impl.z82
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import playback.PlaybackEvent
import session.SessionEventLogger
import session.SessionStore

class DelayedTask(
    val target: Any?,
    val extra: Any?,
    val timestamp: Long,
    val kind: Int,
) : Runnable {

    /**
     * Kind 5 keeps the activity name as target and the context as extra, which is the cast order
     * its branch expects.
     */
    constructor(context: Context, activityName: String, timestamp: Long) : this(activityName, context, timestamp, 5)

    override fun run() {
        val time = this.timestamp
        val extras = this.extra
        // kind selects which deferred callback runs
        when (this.kind) {
            0 -> {
                val listener = this.target as PlayerComponentListener
                val player = listener.owner.player
                val analytics = player.analytics
                val eventTime = analytics.eventTime()
                analytics.sendEvent(eventTime, 26, RenderedFrameEvent(eventTime, extras, time))
                // The second event is sent only when extra is the same object as the player's
                // current video output.
                if (player.videoOutput === extras) {
                    player.listeners.sendEvent(26, PlaybackEvent(1))
                }
            }
            1 -> {
                val context = extras as Context
                sb.IIILLlIi1IilI(this.target as sb, context, time)
            }
            2 -> {
                wq.a.iilLiILi(this.target as wq.a, extras, time)
            }
            3 -> {
                yl.i1lLLiILI(this.target as yl, extras as Thread, time)
            }
            4 -> {
                z82.a.iLIIL1IiL1i(this.target as z82.a, extras as Surface, time)
            }
            5 -> {
                val activityName = this.target as String
                val appContext = extras as Context
                val session = SessionStore.currentSession
                // A missing last-event time skips the timeout checks, though the session is still
                // stamped below.
                val lastEventTime = session?.I1IIilIii1l as Long?
                if (SessionStore.currentSession == null) {
                    SessionStore.currentSession = IIILLlIi1IilI_2(time, null)
                    SessionEventLogger.logActivateApp(appContext, activityName, SessionStore.appId)
                } else if (lastEventTime != null) {
                    val elapsed = time - lastEventTime
                    val settings = com.facebook.internal.iL1IlIiI_2.i1iL1ILlll1lL(com.facebook.iIlIi1LIli_2.i1iL1ILlll1lL())
                    // With no setting the limit is 60 * 1000 = 60000 timestamp units. For example,
                    // a last event at 1000 and a time of 70000 give an elapsed 69000, so the old
                    // session is closed and a new one is started.
                    if (elapsed > (settings?.IlLL11iiiIlLL ?: 60) * 1000) {
                        SessionEventLogger.logDeactivateApp(activityName, SessionStore.currentSession, SessionStore.appId)
                        SessionEventLogger.logActivateApp(appContext, activityName, SessionStore.appId)
                        SessionStore.currentSession = IIILLlIi1IilI_2(time, null)
                    } else if (elapsed > 1000L) {
                        val current = SessionStore.currentSession
                        if (current != null) {
                            current.iIlIi1LIli++
                        }
                    }
                }
                // Every path then stamps the current session with this time and calls
                // IlLL11iiiIlLL on it.
                val updated = SessionStore.currentSession
                if (updated != null) {
                    updated.I1IIilIii1l = time
                }
                val toWrite = SessionStore.currentSession
                if (toWrite != null) {
                    toWrite.IlLL11iiiIlLL()
                }
            }
            else -> {
                // Any kind outside 0 to 5 ends here, so target must be an EventDispatcher.
                VideoRendererEventListener.EventDispatcher.ILill1111LIIi(this.target as VideoRendererEventListener.EventDispatcher, extras, time)
            }
        }
    }
}
