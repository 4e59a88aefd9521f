/*
 * Turns a one-argument callback into a no-argument action that passes the opposite of a stored
 * flag.
 */
package app.debug2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes the inverted flag to the callback. */
public final class ToggleCallback implements Function0<Unit> {
    public final Function1 callback;
    public final boolean enabled;

    public ToggleCallback(Function1 callback, boolean enabled) {
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final Unit invoke() {
        // enabled is fixed per instance, so an instance built with true always passes false.
        callback.invoke(!enabled);
        return Unit.INSTANCE;
    }
}
