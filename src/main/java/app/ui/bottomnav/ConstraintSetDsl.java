package app.ui.bottomnav;

import java.util.List;

import kotlin.collections.iiIIILl11i_2;

import app.navigation.RouteTemplate;

/**
 * Route singleton for the gallery tab; any two instances compare equal and share one fixed hash
 * code, whatever their constructor arguments.
 */
public final class ConstraintSetDsl extends RouteTemplate {
    public static final ConstraintSetDsl MY_GALLERY = new ConstraintSetDsl(0, "home_my_gallery", iiIIILl11i_2.iIlIi1LIli);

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
