package app.ad.dispatch;

import action.ActionKind;

public abstract class ActionSwitchMapping {
    // Maps enum ordinals to the case numbers used by switch statements.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Indexed by ActionKind ordinal; any ordinal not listed stays 0 and matches no case.
        int[] mapping = new int[ActionKind.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
