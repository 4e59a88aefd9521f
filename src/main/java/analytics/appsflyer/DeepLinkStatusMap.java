/*
 * Translates each DeepLinkResult.Status constant into a small int case index, so a switch can
 * branch on a status through this table.
 */
package analytics.appsflyer;

import com.appsflyer.deeplink.DeepLinkResult;

public abstract class DeepLinkStatusMap {

    // Switch-case index for each DeepLinkResult.Status ordinal
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DeepLinkResult.Status.values().length];
        // Each lookup sits in its own try, so a constant absent at runtime leaves its slot at 0
        // instead of failing class initialisation.
        try {
            mapping[DeepLinkResult.Status.FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkResult.Status.NOT_FOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
