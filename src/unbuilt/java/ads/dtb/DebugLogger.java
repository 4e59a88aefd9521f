/*
 * Probes once at class load whether tag "test" is loggable at level 7, treating any Throwable as
 * false; logDebug forwards logCode only when true.
 */
package ads.dtb;

import android.util.Log;

import com.airbnb.lottie.ILIlLiLl1I_2;

public abstract class DebugLogger {
    public static int logCode = 5;
    public static boolean loggable;

    static {
        try {
            loggable = Log.isLoggable("test", 7);
        } catch (Throwable e) {
            loggable = false;
        }
    }

    public static void logDebug() {
        if (loggable) {
            ILIlLiLl1I_2.i1iL1ILlll1lL(DebugLogger.logCode);
        }
    }
}
