/*
 * Builds two int tables once, at class load, that map enum ordinals to switch case labels. With
 * NavigationDirection, PREVIOUS (ordinal 1) maps to 1 and NEXT (ordinal 0) maps to 2. With
 * StateKind, ordinals 2, 1 and 0 map to 1, 2 and 3.
 */
package app.nav.switchmap;

import app.state.StateKind;

/**
 * Tables mapping enum ordinals to the case numbers used by switch statements.
 */
public abstract class SwitchMappings {
    /**
     * Indexed by NavigationDirection ordinal; the array length equals the constant count, two
     * here.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] directionMap = new int[NavigationDirection.values().length];
        try {
            directionMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = directionMap;
        // Sized from StateKind's constant count; any slot not assigned below keeps the array
        // default of 0.
        int[] kindMap = new int[StateKind.values().length];
        try {
            kindMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = kindMap;
    }
}
