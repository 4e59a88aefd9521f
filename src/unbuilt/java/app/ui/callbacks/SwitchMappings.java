/*
 * Builds three lookup arrays, one per alignment or orientation enum, that turn an enum ordinal
 * into a switch branch number.
 */
package app.ui.callbacks;

import ads.model.HorizontalAlignment;
import ads.model.Orientation;
import ads.model.VerticalAlignment;

// Maps enum ordinals to the branch numbers used by switch statements.
public abstract class SwitchMappings {
    /**
     * Indexed by HorizontalAlignment ordinal; ordinals 0 to 4 map in order to branches 1 to 5.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Each array is sized by its enum's constant count, so ordinals that get no entry read as
        // 0; initialization needs at least five horizontal, two orientation and four vertical
        // constants or an index error is thrown.
        int[] horizontal = new int[HorizontalAlignment.values().length];
        try {
            horizontal[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            horizontal[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            horizontal[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            horizontal[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            horizontal[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = horizontal;
        int[] orientation = new int[Orientation.values().length];
        try {
            // The order is swapped here: ordinal 1 maps to branch 1 and ordinal 0 maps to branch
            // 2.
            orientation[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            orientation[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = orientation;
        int[] vertical = new int[VerticalAlignment.values().length];
        try {
            // Pairs are swapped: ordinals 1, 0, 3, 2 map to branches 1, 2, 3, 4.
            vertical[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            vertical[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            vertical[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            vertical[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$2 = vertical;
    }
}
