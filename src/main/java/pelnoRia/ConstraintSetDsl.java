/*
 * Defines the "coloring" route singleton, built with 0 and an empty argument list when the class
 * loads. Equality depends on type alone, and the fixed hash code agrees with that.
 */
package pelnoRia;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ConstraintSetDsl extends AdValueConverter {
    public static final ConstraintSetDsl COLORING;

    static {
        ConstraintSetDsl var0 = new ConstraintSetDsl(0, "coloring", CollectionsKt.emptyList());
        COLORING = var0;
    }

    public ConstraintSetDsl(int var1, String var2, List var3) {
        super(var1, var2, var3);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Constructor values are never compared, so any other instance equals COLORING whatever
        // arguments it was built with.
        if (!(other instanceof ConstraintSetDsl)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 274257490;
    }

    public String toString() {
        return "Coloring";
    }
}
