/*
 * Route singleton for the library home tab, created by passing 0, the route "home_library" and an
 * empty list to RouteTemplate.
 */
package app.ui.bottomnav;

import java.util.List;

import app.navigation.RouteTemplate;

public final class LibraryRoute extends RouteTemplate {
    public static final LibraryRoute LIBRARY = new LibraryRoute(0, "home_library", kotlin.collections.CollectionsKt.emptyList());

    /**
     * Every LibraryRoute equals every other regardless of its arguments, so the constant hash
     * below agrees with equals.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LibraryRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 725463170;
    }

    public final String toString() {
        return "Library";
    }

    public LibraryRoute(int i, String str, List list) {
        super(i, str, list);
    }
}
