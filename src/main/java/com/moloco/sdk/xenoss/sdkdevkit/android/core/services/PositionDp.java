/*
 * Immutable top-left position in dp, compared by exact float value and printed as
 * Position(topLeftXDp=..., topLeftYDp=...).
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

public final class PositionDp {
    public final float topLeftXDp;
    public final float topLeftYDp;

    public PositionDp(float topLeftXDp, float topLeftYDp) {
        this.topLeftXDp = topLeftXDp;
        this.topLeftYDp = topLeftYDp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PositionDp)) {
            return false;
        }
        PositionDp positionDp = (PositionDp) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with hashCode.
        return Float.compare(this.topLeftXDp, positionDp.topLeftXDp) == 0 && Float.compare(this.topLeftYDp, positionDp.topLeftYDp) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes with a 31 multiplier on x, so an x hash of 1 and a y hash of 2
        // give 1 * 31 + 2 = 33.
        return Float.hashCode(this.topLeftYDp) + (Float.hashCode(this.topLeftXDp) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Position(topLeftXDp=");
        sb.append(this.topLeftXDp);
        sb.append(", topLeftYDp=");
        sb.append(this.topLeftYDp);
        sb.append(')');
        return sb.toString();
    }
}
