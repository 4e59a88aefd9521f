/*
 * Immutable holder for one float pixel size whose equality, hash and string form depend only on
 * valuePx, so two instances with the same value are interchangeable as map keys.
 */
package app.ui.callbacks;

public final class FixedSizeDimension extends com.facebook.appevents.iLIIIIilI1ilI {
    public final float valuePx;

    public FixedSizeDimension(float f) {
        this.valuePx = f;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FixedSizeDimension)) {
            return false;
        }
        FixedSizeDimension fixedSizeDimension = (FixedSizeDimension) other;
        // Float.compare rather than == keeps NaN equal to itself and separates 0.0f from -0.0f,
        // consistent with hashCode.
        return Float.compare(this.valuePx, fixedSizeDimension.valuePx) == 0;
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
