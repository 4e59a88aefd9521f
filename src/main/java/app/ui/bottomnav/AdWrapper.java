/*
 * Route singleton for the daily home tab, created by passing 0, the route "home_daily" and an
 * empty list to RouteTemplate.
 */
package app.ui.bottomnav;

import java.util.List;

import app.navigation.RouteTemplate;

public final class AdWrapper extends RouteTemplate {
    public static final AdWrapper DAILY = new AdWrapper(0, "home_daily", kotlin.collections.CollectionsKt.emptyList());

    /**
     * Every AdWrapper equals every other, whatever its constructor arguments, so the constant hash
     * below stays consistent with equals.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdWrapper)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -659378272;
    }

    public final String toString() {
        return "Daily";
    }

    public AdWrapper(int i, String str, List list) {
        super(i, str, list);
    }
}
