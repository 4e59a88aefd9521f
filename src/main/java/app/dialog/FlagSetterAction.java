/*
 * Sets a Compose MutableState flag to a fixed Boolean chosen by caseIndex and then runs a
 * follow-up callback. It is packaged as a no-argument Kotlin function, so it can be passed
 * wherever a Function0 is expected.
 */
package app.dialog;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetterAction implements Function0<Unit> {
    public final int caseIndex;
    public final MutableState flagState;
    public final Function0 onAction;

    public FlagSetterAction(MutableState mutableState, Function0 function0, int i) {
        this.caseIndex = i;
        this.flagState = mutableState;
        this.onAction = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Indices 1, 2 and 4 write TRUE. Indices 0, 3 and 5, and any other value including
        // negatives, write FALSE, so caseIndex 7 behaves like 0.
        switch (this.caseIndex) {
            case 0:
                this.flagState.setValue(Boolean.FALSE);
                // The flag is written before onAction runs, so the callback already sees the new
                // value.
                this.onAction.invoke();
                return Unit.INSTANCE;
            case 1:
                this.flagState.setValue(Boolean.TRUE);
                this.onAction.invoke();
                return Unit.INSTANCE;
            case 2:
                this.flagState.setValue(Boolean.TRUE);
                this.onAction.invoke();
                return Unit.INSTANCE;
            case 3:
                this.flagState.setValue(Boolean.FALSE);
                this.onAction.invoke();
                return Unit.INSTANCE;
            case 4:
                this.flagState.setValue(Boolean.TRUE);
                this.onAction.invoke();
                return Unit.INSTANCE;
            case 5:
                this.flagState.setValue(Boolean.FALSE);
                this.onAction.invoke();
                return Unit.INSTANCE;
            default:
                this.flagState.setValue(Boolean.FALSE);
                this.onAction.invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the same object as the first constructor; only the parameter order differs.
     */
    public FlagSetterAction(Function0 function0, MutableState mutableState, int i) {
        this.caseIndex = i;
        this.onAction = function0;
        this.flagState = mutableState;
    }
}
