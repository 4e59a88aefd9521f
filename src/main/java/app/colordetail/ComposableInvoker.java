/*
 * Captures the arguments of a shareOrSaveDialog call and replays them when invoked with a
 * Composer, returning Unit.
 */
package app.colordetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final boolean expanded;
    public final boolean visible;
    public final State expandedState;
    public final State checkedState;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function0 onDismiss;
    /**
     * Stored changed bitmask; each invoke derives its flags from this value and never from the
     * changedArg it receives.
     */
    public final int changedFlags;

    public ComposableInvoker(boolean expanded, boolean visible, State expandedState, State checkedState,
                             Modifier modifier, Function0 onClick, Function0 onDismiss, int changedFlags) {
        this.expanded = expanded;
        this.visible = visible;
        this.expandedState = expandedState;
        this.checkedState = checkedState;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 is always set before updateChangedFlags, so a stored 0 becomes 1 and a stored 6
        // becomes 7; the result is the dialog's last argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 onClick = this.onClick;
        Function0 onDismiss = this.onDismiss;
        // Arguments go in the order the constructor took them, so swapping two fields of the same
        // type, such as the two booleans or the two States, would pass silently.
        ShareOrSaveDialogKt.shareOrSaveDialog(this.expanded, this.visible, this.expandedState, this.checkedState,
                this.modifier, onClick, onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
