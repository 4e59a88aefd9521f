/*
 * Replays one of two composables, chosen by the constructor that built the object. The first
 * constructor sets lambdaId 0 and replays DialogComposables.Dialog; the second sets lambdaId 1 and
 * replays PremiumSubscribeKt.BillingPeriodOption. The fields are shared, and their meaning changes
 * with the branch. invoke casts target, extra and content back to the types that branch's
 * constructor stored, so each field only makes sense together with lambdaId.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.premium.model.BillingPeriod;
import app.premium.subscribe.PremiumSubscribeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectableLambda implements Function2 {
    public final int lambdaId;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * A ButtonClickLambda for the dialog (lambdaId 0) or a BillingPeriod for the option (lambdaId
     * 1).
     */
    public final Object target;
    /**
     * Either the Function0 dismiss callback or the String label, matching lambdaId.
     */
    public final Object extra;
    /**
     * Holds a ComposableLambdaImpl in branch 0 and a Function1 selection callback in branch 1.
     * invoke casts it to whichever the branch expects.
     */
    public final ILII1I1.ILill1111LIIi content;
    /**
     * Branch 0: the Dialog call's changed flags, which get the force bit. Branch 1: a plain int
     * passed straight to BillingPeriodOption and never treated as flags.
     */
    public final int changedOrValue;
    /**
     * Branch 0: the defaults mask for Dialog. Branch 1: the changed flags, which get the force bit
     * in invoke.
     */
    public final int defaultsOrChanged;

    public SelectableLambda(Modifier modifier, boolean enabled, ButtonClickLambda onClick, Function0 onDismiss,
            ComposableLambdaImpl content, int changed, int defaults) {
        this.lambdaId = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.target = onClick;
        this.extra = onDismiss;
        this.content = content;
        this.changedOrValue = changed;
        this.defaultsOrChanged = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedOrValue | 1);
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.content;
                int defaults = this.defaultsOrChanged;
                DialogComposables.Dialog(this.modifier, this.enabled, (ButtonClickLambda) this.target, (Function0) this.extra, content, composer, changedFlags, defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Here the flags come from defaultsOrChanged, not changedOrValue, because the
                // second constructor stores its changed value in that field.
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultsOrChanged | 1);
                Modifier modifier = this.modifier;
                Function1 function1 = (Function1) this.content;
                PremiumSubscribeKt.BillingPeriodOption(this.enabled, (BillingPeriod) this.target, (String) this.extra, this.changedOrValue, modifier, function1, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Option variant. It sets lambdaId 1 so that invoke reads period from target, label from extra
     * and onSelect from content.
     */
    public SelectableLambda(boolean enabled, BillingPeriod period, String label, int value, Modifier modifier,
            Function1 onSelect, int changed) {
        this.lambdaId = 1;
        this.enabled = enabled;
        this.target = period;
        this.extra = label;
        this.changedOrValue = value;
        this.modifier = modifier;
        this.content = onSelect;
        this.defaultsOrChanged = changed;
    }
}
