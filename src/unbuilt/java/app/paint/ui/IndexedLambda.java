/*
 * Replays one of two composables, chosen by lambdaId. With 0 it calls TopBarKt.TopBarRes with
 * target as its Function0 callback; with any other value it calls GuideOverlay.GroupGuide with
 * target as its Modifier. One Object field holds either type. A caller must therefore pair
 * lambdaId with a matching target, or the cast in invoke throws.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.tips.GuideOverlay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexedLambda implements Function2 {
    public final int lambdaId;
    public final int id;
    /**
     * A Function0 when lambdaId is 0 and a Modifier otherwise. It is cast back in invoke, never
     * checked.
     */
    public final Object target;
    public final int changed;

    public IndexedLambda(int id, int changed, int lambdaId, Object target) {
        this.lambdaId = lambdaId;
        this.id = id;
        this.target = target;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.lambdaId;
        Composer composer = (Composer) obj;
        Integer changedArg = (Integer) obj2;
        switch (i) {
            case 0:
                changedArg.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TopBarKt.TopBarRes(this.id, (Function0) this.target, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                // Calling getClass only null-checks the int argument; its value is unused.
                changedArg.getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // GroupGuide takes the flags before the Composer and the Modifier last, an order
                // unlike TopBarRes above.
                GuideOverlay.GroupGuide(this.id, changedFlags2, composer, (Modifier) this.target);
                return Unit.INSTANCE;
        }
    }
}
