/*
 * Defines OBSERVER, an AdValueConverter built with 0, "observer" and an empty list. Every
 * ObserverHandle compares equal to every other, and each one hashes and prints as fixed text.
 */
package pelnoRia;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ObserverHandle extends AdValueConverter {
    public static final ObserverHandle OBSERVER;

    static {
        ObserverHandle var0 = new ObserverHandle(0, "observer", CollectionsKt.emptyList());
        OBSERVER = var0;
    }

    public ObserverHandle(int var1, String var2, List var3) {
        super(var1, var2, var3);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObserverHandle)) {
            return false;
        }
        // Equality ignores the constructor arguments, so instances built with different values
        // still compare equal.
        return true;
    }

    public int hashCode() {
        return "observer".hashCode();
    }

    public String toString() {
        return "Observer";
    }
}
