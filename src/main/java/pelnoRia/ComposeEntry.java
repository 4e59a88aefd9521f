package pelnoRia;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeEntry implements Function2 {
    public static final ComposeEntry INSTANCE;

    static {
        ComposeEntry var0 = new ComposeEntry();
        INSTANCE = var0;
    }

    private final Unit page1(Composer composer, int var1) {
        // When the low two flag bits equal 2 and the composer is skipping, AppContent is
        // skipped; otherwise it runs with 0.
        if ((var1 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            NavHostScreen.Companion.AppContent(composer, 0);
        }
        return Unit.INSTANCE;
    }

    public final Object invoke(Object var1, Object var2) {
        return this.page1((Composer)var1, ((Number)var2).intValue());
    }
}
