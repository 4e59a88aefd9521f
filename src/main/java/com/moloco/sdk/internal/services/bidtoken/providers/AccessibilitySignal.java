/*
 * Holds a snapshot of three accessibility flags and a font scale as an immutable value, with
 * field-by-field equals, a hash that matches it and a readable toString.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

final public class AccessibilitySignal {
    public final boolean accessibilityCaptioningEnabled;
    public final boolean accessibilityLargePointerIcon;
    public final boolean reduceBrightColorsActivated;
    public final float fontScale;

    /**
     * The constructor takes fontScale first, unlike the field order, so callers must pass
     * arguments in this parameter order and not in the field order.
     */
    public AccessibilitySignal(
            final float fontScale,
            final boolean accessibilityCaptioningEnabled,
            final boolean accessibilityLargePointerIcon,
            final boolean reduceBrightColorsActivated
    ) {
        this.accessibilityCaptioningEnabled = accessibilityCaptioningEnabled;
        this.accessibilityLargePointerIcon = accessibilityLargePointerIcon;
        this.reduceBrightColorsActivated = reduceBrightColorsActivated;
        this.fontScale = fontScale;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AccessibilitySignal that)) {
            return false;
        }

        if (accessibilityCaptioningEnabled != that.accessibilityCaptioningEnabled) {
            return false;
        }

        if (accessibilityLargePointerIcon != that.accessibilityLargePointerIcon) {
            return false;
        }

        if (reduceBrightColorsActivated != that.reduceBrightColorsActivated) {
            return false;
        }

        // Float.compare is used instead of != so that two NaN scales count as equal and 0.0f
        // differs from -0.0f, which keeps equals in line with Float.hashCode below.
        if (Float.compare(fontScale, that.fontScale) != 0) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded with the usual multiplier 31; with captioning on, the other flags off
        // and fontScale 1.0f this gives ((1*31+0)*31+0)*31 + 1065353216 = 1065383007.
        int result = accessibilityCaptioningEnabled ? 1 : 0;
        result = 31 * result + (accessibilityLargePointerIcon ? 1 : 0);
        result = 31 * result + (reduceBrightColorsActivated ? 1 : 0);
        result = 31 * result + Float.hashCode(fontScale);
        return result;
    }

    @Override
    public String toString() {
        // Output lists the flags before fontScale, e.g.
        // AccessibilitySignal(accessibilityCaptioningEnabled=true, ..., fontScale=1.0).
        StringBuilder sb = new StringBuilder();
        sb.append("AccessibilitySignal(");
        sb.append("accessibilityCaptioningEnabled=" + this.accessibilityCaptioningEnabled + ", ");
        sb.append("accessibilityLargePointerIcon=" + this.accessibilityLargePointerIcon + ", ");
        sb.append("reduceBrightColorsActivated=" + this.reduceBrightColorsActivated + ", ");
        sb.append("fontScale=" + this.fontScale);
        sb.append(')');
        return sb.toString();
    }
}
