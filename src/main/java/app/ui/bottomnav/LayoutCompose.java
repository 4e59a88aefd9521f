/*
 * Shared default ArrayBuilder instance, created by passing 0 to the ArrayBuilder constructor.
 */
package app.ui.bottomnav;

import app.navigation.ArrayBuilder;

public final class LayoutCompose extends ArrayBuilder {
    public static final LayoutCompose DEFAULT = new LayoutCompose();

    public LayoutCompose() {
        super(0);
    }
}
