/*
 * Checks varargs for emptiness, nulls and blank strings, but never signals failure to the caller;
 * the exception is caught at once and only logged.
 */
package ads.dtb;

import logging.LogReporter;

public abstract class ArgumentValidator {
    /** Reports an error when no arguments are given or any of them is null or a blank string. */
    public static void requireNonEmpty(Object... args) {
        // The throw exists only to hand an exception to LogReporter.log; after a failed check the
        // method still returns normally.
        try {
            boolean invalid = true;
            if (args.length != 0) {
                invalid = false;
                int length = args.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    Object obj = args[i];
                    // trim() makes whitespace-only strings count as blank, e.g. "  " fails while "
                    // a " passes; non-String objects are checked only for null.
                    if (obj == null || ((obj instanceof String) && ((String) obj).trim().length() == 0)) {
                        invalid = true;
                        break;
                    }
                    i++;
                }
            }
            if (invalid) {
                throw new IllegalArgumentException("Invalid parameters passed");
            }
        } catch (IllegalArgumentException e) {
            LogReporter.log(1, 1, "Invalid argument for calling the method", e);
        }
    }
}
