/*
 * Adds nothing to RouteTemplate; it only forwards its int, string and list arguments unchanged.
 */
package pelnoRia;

import app.navigation.RouteTemplate;

import java.util.List;

public abstract class AdValueConverter extends RouteTemplate {
    public AdValueConverter(int var1, String var2, List var3) {
        super(var1, var2, var3);
    }
}
