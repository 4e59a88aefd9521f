/*
 * Immutable state for a failed initial load that carries one noCache flag. Two instances are equal
 * exactly when their flags match, and hashCode and toString derive from that flag alone.
 */
package loadstate;

public final class LoadInitFail extends ConstraintSetDsl {

    public final boolean noCache;

    public LoadInitFail(boolean noCache) {
        this.noCache = noCache;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadInitFail)) {
            return false;
        }
        LoadInitFail failState = (LoadInitFail) obj;
        return this.noCache == failState.noCache;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.noCache);
    }

    @Override
    public final String toString() {
        return "LoadInitFail(noCache=" + this.noCache + ")";
    }
}
