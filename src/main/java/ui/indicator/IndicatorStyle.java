/*
 * Mutable holder for indicator size, spacing, item count, scales and normal and selected
 * drawables.
 */
package ui.indicator;

import android.graphics.drawable.Drawable;

public final class IndicatorStyle {
    public int height;

    public int width;

    public int spacing;

    public int count;

    public float normalScale, selectedScale;

    public Drawable normalDrawable, selectedDrawable;

}
