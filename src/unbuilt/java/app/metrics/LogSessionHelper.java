/*
 * Copies an analytics log session id into a codec's MediaFormat under the key "log-session-id",
 * and writes nothing when the id equals LOG_SESSION_ID_NONE.
 */
package app.metrics;

import android.media.metrics.LogSessionId;

import androidx.annotation.DoNotInline;

import task.dispatch.LogSessionHolder;
import task.dispatch.SessionInfo;

public abstract class LogSessionHelper {

    @DoNotInline
    public static void applyLogSessionId(CodecConfiguration builder, SessionInfo analyticsListener) {
        LogSessionHolder analyticsCollector = analyticsListener.logSessionHolder;
        // Calling getClass acts as a null check, so a missing holder throws NullPointerException
        // before its id is read.
        analyticsCollector.getClass();
        LogSessionId logSessionId = analyticsCollector.logSessionId;
        if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            builder.mediaFormat.setString("log-session-id", logSessionId.getStringId());
        }
    }
}
