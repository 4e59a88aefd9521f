/*
 * Restart callback that re-runs one composable with arguments captured in its fields when Compose
 * recomposes the scope. The kind picks the target: 0 for SplashScreen, 1 for ScrollableLayout, 2
 * for PremiumBuyOption, any other value for PremiumSubscribeScreen. The six Object fields are
 * untyped slots whose meaning changes with the kind; modifier, for instance, holds a
 * SplashViewModel, a Modifier, a String or a BillingPeriod.
 */
package app.ui.bottomnav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.premium.model.BillingPeriod;

import app.premium.subscribe.PremiumBuyComposables;
import app.premium.subscribe.PremiumSubscribeKt;

import pelnoRia.SplashViewModel;

import CyreVex.PagerState2;
import CyreVex.ScrollableLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeRecomposeAction implements Function2 {
    public final int kind;
    public final Object modifier;
    public final Object firstState;
    public final Object secondState;
    public final Object thirdState;
    public final Object fourthState;
    public final Object callback;
    public final int changedBits;

    /**
     * Nothing is checked here. A slot of the wrong type for the kind fails with ClassCastException
     * only when invoke casts it.
     */
    public ComposeRecomposeAction(Object modifier, Object firstState, Object secondState, Object thirdState, Object fourthState, Object callback, int changedBits, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The Integer argument is otherwise ignored. Unboxing it throws if it is null.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 into the stored mask sets the lowest bit, which Compose reads as a
                // forced recomposition. For changedBits 6, the value handed to updateChangedFlags
                // is 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Kind 0: the view model comes from modifier, and every other slot, including
                // callback, is passed as a MutableState.
                ConstraintLayoutComposable.SplashScreen((SplashViewModel) this.modifier, (MutableState) this.firstState, (MutableState) this.secondState, (MutableState) this.thirdState, (MutableState) this.fourthState, (MutableState) this.callback, composer, changed);
                return Unit.INSTANCE;
            case 1:
                // The Integer argument is unused. The cast and getClass call throw if it is null
                // or not an Integer.
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Kind 1: secondState and thirdState are boxed Integers, and the last two slots
                // are two-argument functions.
                ScrollableLayoutKt.ScrollableLayout((Modifier) this.modifier, (PagerState2) this.firstState, (Integer) this.secondState, (Integer) this.thirdState, (Function2) this.fourthState, (Function2) this.callback, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Kind 2: four Strings come first, then a Modifier, with callback as a
                // one-argument function.
                PremiumBuyComposables.PremiumBuyOption((String) this.modifier, (String) this.firstState, (String) this.secondState, (String) this.thirdState, (Modifier) this.fourthState, (Function1) this.callback, composer3, changed3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Other kinds: modifier carries the BillingPeriod, fourthState is a one-argument
                // function and callback takes no arguments.
                PremiumSubscribeKt.PremiumSubscribeScreen((BillingPeriod) this.modifier, (String) this.firstState, (String) this.secondState, (String) this.thirdState, (Function1) this.fourthState, (Function0) this.callback, composer4, changed4);
                return Unit.INSTANCE;
        }
    }
}
