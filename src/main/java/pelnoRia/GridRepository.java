/*
 * Defines the "home" route singleton, built with 0 and no arguments when the class loads. Equality
 * depends on type alone, and the hash code is a fixed constant.
 */
package pelnoRia;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GridRepository extends AdValueConverter {
    public static final GridRepository HOME;

    static {
        GridRepository var0 = new GridRepository(0, "home", CollectionsKt.emptyList());
        HOME = var0;
    }

    public GridRepository(int var1, String var2, List var3) {
        super(var1, var2, var3);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Constructor values are ignored, so any GridRepository equals HOME whatever it was built
        // with.
        if (!(other instanceof GridRepository)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1316295442;
    }

    public String toString() {
        return "Home";
    }
}
