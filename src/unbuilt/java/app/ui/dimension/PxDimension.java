/*
 * Immutable positive integer pixel size that hashes to its own value and prints as the bare
 * number.
 */
package app.ui.dimension;

public final class PxDimension extends events.EventBus {
    public final int px;

    public PxDimension(final int px) {
        this.px = px;
        // The field is assigned first, but throwing here means no instance escapes: new
        // PxDimension(0) or any negative value fails.
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(final Object other) {
        return this == other || (other instanceof PxDimension && this.px == ((PxDimension) other).px);
    }

    @Override
    public final int hashCode() {
        return this.px;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.px);
    }
}
