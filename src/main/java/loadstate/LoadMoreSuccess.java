/*
 * Immutable state for a successful load-more with a single noMore flag. Two instances are equal
 * when their flags match, and hashCode is Boolean.hashCode of that flag (1231 or 1237).
 */
package loadstate;

public final class LoadMoreSuccess extends ConstraintSetDsl {
    public final boolean noMore;

    public LoadMoreSuccess(boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadMoreSuccess)) {
            return false;
        }
        return this.noMore == ((LoadMoreSuccess) obj).noMore;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.noMore);
    }

    @Override
    public final String toString() {
        return "LoadMoreSuccess(noMore=" + this.noMore + ")";
    }
}
