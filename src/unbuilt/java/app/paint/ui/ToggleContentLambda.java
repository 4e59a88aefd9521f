/*
 * Replays one of two composables, picked by constructor. The ColorGroupInfo constructor sets
 * lambdaId 1 and replays ColorGroupComposablesKt.ColorGroupItem; the other sets lambdaId 0 and
 * replays AnimatedDialogKt.AnimatedDialog. Three Object fields are shared between the branches and
 * cast back in invoke, so their meaning depends on lambdaId. Both branches force the changed flags
 * the same way and pass no defaults mask.
 */
package app.paint.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.color.model.ColorGroupInfo;
import app.tips.ColorGroupComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContentLambda implements Function2 {
    public final int lambdaId;
    /**
     * The ColorGroupInfo for ColorGroupItem, or the ButtonClickLambda click handler for
     * AnimatedDialog.
     */
    public final Object target;
    public final boolean enabled;
    public final Modifier modifier;
    public final boolean selected;
    /**
     * A State holding the expanded flag when lambdaId is 1, or a Function0 action when lambdaId is
     * 0.
     */
    public final Object stateOrAction;
    /**
     * The Function1 toggle callback for lambdaId 1, or the ComposableLambdaImpl dialog content for
     * lambdaId 0.
     */
    public final Object content;
    public final int changed;

    public ToggleContentLambda(
            ColorGroupInfo group,
            boolean enabled,
            Modifier modifier,
            boolean selected,
            State isExpanded,
            Function1 toggleExpanded,
            int changed) {
        this.lambdaId = 1;
        this.target = group;
        this.enabled = enabled;
        this.modifier = modifier;
        this.selected = selected;
        this.stateOrAction = isExpanded;
        this.content = toggleExpanded;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ButtonClickLambda onClick = (ButtonClickLambda) this.target;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.content;
                // AnimatedDialog takes enabled and selected before onClick and the modifier
                // fourth, an order that differs from the ColorGroupItem call below.
                AnimatedDialogKt.AnimatedDialog(this.enabled, this.selected, onClick, this.modifier, (Function0) this.stateOrAction, content, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                State state = (State) this.stateOrAction;
                Function1 function1 = (Function1) this.content;
                // The group, the expanded State and the toggle callback come back from the shared
                // fields. A mismatched constructor would make these casts throw.
                ColorGroupComposablesKt.ColorGroupItem((ColorGroupInfo) this.target, this.enabled, this.modifier, this.selected, state, function1, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Dialog variant. It sets lambdaId 0 so that invoke reads onClick from target, action from
     * stateOrAction and content from content.
     */
    public ToggleContentLambda(
            boolean enabled,
            boolean selected,
            ButtonClickLambda onClick,
            Modifier modifier,
            Function0 action,
            ComposableLambdaImpl content,
            int changed) {
        this.lambdaId = 0;
        this.enabled = enabled;
        this.selected = selected;
        this.target = onClick;
        this.modifier = modifier;
        this.stateOrAction = action;
        this.content = content;
        this.changed = changed;
    }
}
