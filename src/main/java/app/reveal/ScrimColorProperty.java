/*
 * Exposes a CircularRevealView's scrim color as an Integer property named
 * circularRevealScrimColor, boxing the value on get and unboxing it on set.
 */
package app.reveal;

import android.util.Property;

public final class ScrimColorProperty extends Property<CircularRevealView, Integer> {
    public static final ScrimColorProperty SCRIM_COLOR = new ScrimColorProperty(Integer.class, "circularRevealScrimColor");

    public ScrimColorProperty(Class<Integer> type, String name) {
        super(type, name);
    }

    @Override
    public final Integer get(CircularRevealView view) {
        return view.getCircularRevealScrimColor();
    }

    @Override
    public final void set(CircularRevealView view, Integer color) {
        // Because the Integer is unboxed here, a null color throws NullPointerException.
        view.setCircularRevealScrimColor(color);
    }
}
