/*
 * Composable body that draws nothing and only tells the composer to skip its group when it is
 * allowed to.
 */
package app.debug2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyComposable implements Function2 {
    public static final EmptyComposable INSTANCE = new EmptyComposable();

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer c = (Composer) composer;
        int f = ((Number) flags).intValue();
        // Skips only when flags & 3 is 2 and the composer is skipping; for example, flags 0
        // returns without touching the composer.
        if ((f & 3) != 2 || !c.getSkipping()) {
            return Unit.INSTANCE;
        }
        c.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
