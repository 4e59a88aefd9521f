/*
 * Defines the "DebugAds" route singleton, built with 0 and no arguments when the class loads.
 * Equality depends on type alone, and the hash code is a fixed constant.
 */
package pelnoRia;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DebugAdsRoute extends AdValueConverter {
    public static final DebugAdsRoute DEBUG_ADS;

    static {
        DebugAdsRoute var0 = new DebugAdsRoute(0, "DebugAds", CollectionsKt.emptyList());
        DEBUG_ADS = var0;
    }

    public DebugAdsRoute(int var1, String var2, List var3) {
        super(var1, var2, var3);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Constructor values are ignored, so any DebugAdsRoute equals DEBUG_ADS whatever it was
        // built with.
        if (!(other instanceof DebugAdsRoute)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1450848784;
    }

    public String toString() {
        return "DebugAds";
    }
}
