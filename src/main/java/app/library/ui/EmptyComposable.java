/*
 * Composable body shared as a singleton that emits no UI. It reads the Composer and the boxed
 * changed-flags integer, and it always returns Unit, so any slot given this body renders as empty.
 */
package app.library.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyComposable implements Function2 {
    public static final EmptyComposable INSTANCE = new EmptyComposable();

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer $composer = (Composer) o;
        int $dirty = ((Number) o1).intValue();
        // Draws nothing; only skips the group when Compose allows it.
        if (($dirty & 3) != 2 || !$composer.getSkipping()) {
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
