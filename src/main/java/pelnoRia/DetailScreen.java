/*
 * Defines the "setting" route singleton, built with 0 and no arguments when the class loads.
 * Equality depends on type alone, and the hash code is a fixed constant.
 */
package pelnoRia;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DetailScreen extends AdValueConverter {
    public static final DetailScreen SETTING;

    static {
        DetailScreen var0 = new DetailScreen(0, "setting", CollectionsKt.emptyList());
        SETTING = var0;
    }

    public DetailScreen(int var1, String var2, List var3) {
        super(var1, var2, var3);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Constructor values are ignored, so any DetailScreen equals SETTING whatever it was built
        // with.
        if (!(other instanceof DetailScreen)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1599430461;
    }

    public String toString() {
        return "Setting";
    }
}
