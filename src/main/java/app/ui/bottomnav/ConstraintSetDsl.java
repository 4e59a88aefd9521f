/*
 * Route singleton for the "My gallery" home tab, created by passing 0, the route "home_my_gallery"
 * and an empty list to RouteTemplate.
 */
package app.ui.bottomnav;

import java.util.List;

import app.navigation.RouteTemplate;

public final class ConstraintSetDsl extends RouteTemplate {
    public static final ConstraintSetDsl MY_GALLERY = new ConstraintSetDsl(0, "home_my_gallery", kotlin.collections.CollectionsKt.emptyList());

    /**
     * Any two ConstraintSetDsl objects are equal regardless of their constructor arguments, which
     * keeps the fixed hash code below consistent with equals.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintSetDsl)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1271382515;
    }

    public final String toString() {
        return "MyGallery";
    }

    public ConstraintSetDsl(int i, String str, List list) {
        super(i, str, list);
    }
}
