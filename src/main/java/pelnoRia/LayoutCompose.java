/*
 * Defines the "completed" route singleton, built with 0 and no arguments when the class loads.
 * Equality depends on type alone, and the hash code is a fixed constant.
 */
package pelnoRia;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LayoutCompose extends AdValueConverter {
    public static final LayoutCompose COMPLETED;

    static {
        LayoutCompose var0 = new LayoutCompose(0, "completed", CollectionsKt.emptyList());
        COMPLETED = var0;
    }

    public LayoutCompose(int var1, String var2, List var3) {
        super(var1, var2, var3);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Constructor values are ignored, so any LayoutCompose equals COMPLETED whatever it was
        // built with.
        if (!(other instanceof LayoutCompose)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 822525944;
    }

    public String toString() {
        return "Completed";
    }
}
