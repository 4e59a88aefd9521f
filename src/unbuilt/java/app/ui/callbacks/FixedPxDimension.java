/*
 * Immutable value type wrapping one float pixel amount, with equality, hashing and a
 * "Fixed(valuePx=...)" string form all based on that single field.
 */
package app.ui.callbacks;

public final class FixedPxDimension extends com.facebook.appevents.ILill1111LIIi {
    public final float valuePx;

    public FixedPxDimension(float f) {
        this.valuePx = f;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FixedPxDimension)) {
            return false;
        }
        FixedPxDimension fixedPxDimension = (FixedPxDimension) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which matches
        // Float.hashCode, so equal objects always hash alike.
        return Float.compare(this.valuePx, fixedPxDimension.valuePx) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.valuePx);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Fixed(valuePx=");
        return androidx.collection.i1lLLiILI_2.I11iLlLIiIi1l(sb, this.valuePx, ')');
    }
}
