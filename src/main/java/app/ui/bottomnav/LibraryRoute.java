package app.ui.bottomnav;

import java.util.List;

import kotlin.collections.iiIIILl11i_2;

import app.navigation.RouteTemplate;

/**
 * Route singleton; all instances compare equal and share one fixed hash code, so constructor
 * arguments never affect equality.
 */
public final class LibraryRoute extends RouteTemplate {
    public static final LibraryRoute LIBRARY = new LibraryRoute(0, "home_library", iiIIILl11i_2.iIlIi1LIli);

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
