/*
 * Provides one shared EmptyDelegate instance, NONE; the class itself carries no state or behavior.
 */
package app.property;

import org.jetbrains.annotations.NotNull;

public final class EmptyDelegate {

    // ------------------------------------------------------------------------
    // Singleton
    // ------------------------------------------------------------------------

    @NotNull
    public static final EmptyDelegate NONE = new EmptyDelegate();
}
