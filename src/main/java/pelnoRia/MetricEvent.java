/*
 * Defines the "debug" route singleton, built with 0 and no arguments when the class loads.
 * Equality depends on type alone, and the hash code is a fixed constant.
 */
package pelnoRia;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MetricEvent extends AdValueConverter {
    public static final MetricEvent DEBUG;

    static {
        MetricEvent var0 = new MetricEvent(0, "debug", CollectionsKt.emptyList());
        DEBUG = var0;
    }

    public MetricEvent(int var1, String var2, List var3) {
        super(var1, var2, var3);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Constructor values are ignored, so any MetricEvent equals DEBUG whatever it was built
        // with.
        if (!(other instanceof MetricEvent)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 2146451072;
    }

    public String toString() {
        return "Debug";
    }
}
