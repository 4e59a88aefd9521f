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
        // When the low two flag bits equal 2 and i1iL1ILlll1lL reports true, hostContent is
        // skipped; otherwise it runs with 0.
        if ((var1 & 3) == 2 && composer.i1iL1ILlll1lL()) {
            composer.IIiLLLI1IIi11();
        } else {
            NavHostScreen.hostContent(0, composer);
        }
        return Unit.i1lLLiILI;
    }

    public final Object invoke(Object var1, Object var2) {
        return this.page1((Composer)var1, ((Number)var2).intValue());
    }
}
