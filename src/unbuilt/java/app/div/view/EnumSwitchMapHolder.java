/*
 * Builds a lookup table once at class load, sized to the DivVariant constants, with its first
 * three positions filled.
 */
package app.div.view;

import ads.model.DivVariant;

public abstract class EnumSwitchMapHolder {
    // Maps DivVariant ordinals to switch branch indexes.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Positions left unfilled stay 0, a value no branch number uses.
        int[] mapping = new int[DivVariant.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
