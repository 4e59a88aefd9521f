/*
 * Static warn and debug forward to the singleton's delegate, and drop messages while it is null.
 */
package util.log;

import com.fyber.inneractive.sdk.ignite.k;

public final class Logger2 {
    public static final Logger2 instance = new Logger2();

    public k delegate;

    public static void warn(String tag, Object... args) {
        // Read once into a local so the check and the call use the same reference.
        k logger = instance.delegate;
        if (logger != null) {
            logger.w(tag, args);
        }
    }

    public static void debug(String tag, Object... args) {
        k logger = instance.delegate;
        if (logger != null) {
            logger.d(tag, args);
        }
    }
}
