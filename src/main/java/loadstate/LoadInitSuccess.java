/*
 * Immutable state for a successful initial load with noData and noMore flags. Equality requires
 * both flags to match, and the hash combines them in that order.
 */
package loadstate;

public final class LoadInitSuccess extends ConstraintSetDsl {
    public final boolean noData;
    public final boolean noMore;

    public LoadInitSuccess(boolean noData, boolean noMore) {
        this.noData = noData;
        this.noMore = noMore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadInitSuccess)) {
            return false;
        }
        LoadInitSuccess success = (LoadInitSuccess) obj;
        return this.noData == success.noData && this.noMore == success.noMore;
    }

    @Override
    public final int hashCode() {
        // Example: noData true and noMore false give 1231*31 + 1237 = 39398, since
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        int hash = Boolean.hashCode(this.noData) * 31;
        return Boolean.hashCode(this.noMore) + hash;
    }

    @Override
    public final String toString() {
        return "LoadInitSuccess(noData=" + this.noData + ", noMore=" + this.noMore + ")";
    }
}
