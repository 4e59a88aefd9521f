/*
 * Composable callback object that picks one of three dialog functions by kind and calls it with
 * the current Composer, the captured state, onDismiss and onConfirm. Kinds 0 and 1 go to
 * ColorDetailDialog.showColorDialog, kinds 2 and 3 go to ColorDetailDialog2.showColorDetailDialog,
 * and any other kind, including the 4 set by the four-argument constructor, goes to
 * DebugDialogs.ConfirmDialog.
 */
package app.color;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.debug2.DebugDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapper implements Function2 {
    public final int kind;
    public final MutableState state;
    public final Function0<Unit> onDismiss;
    public final Function0<Unit> onConfirm;
    public final int flags;

    /**
     * Argument order differs from the other constructor: the two callbacks come first, then state,
     * flags and finally kind.
     */
    public ComposeWrapper(Function0 function0, Function0 function02, MutableState mutableState, int i, int i2) {
        this.kind = i2;
        this.onDismiss = function0;
        this.onConfirm = function02;
        this.state = mutableState;
        this.flags = i;
    }

    /**
     * Fixes kind at 4, which falls to the default branch and so always shows the confirm dialog.
     */
    public ComposeWrapper(MutableState mutableState, Function0 function0, Function0 function02, int i) {
        this.kind = 4;
        this.state = mutableState;
        this.onDismiss = function0;
        this.onConfirm = function02;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        Function0 function0;
        Function0 function02;
        MutableState mutableState;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Every branch passes flags with its lowest bit set through updateChangedFlags,
                // e.g. flags 0 becomes 1 before conversion.
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                function0 = this.onDismiss;
                function02 = this.onConfirm;
                mutableState = this.state;
                ColorDetailDialog.showColorDialog(i, composer, mutableState, function0, function02);
                return Unit.INSTANCE;
            case 1:
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                function0 = this.onDismiss;
                function02 = this.onConfirm;
                mutableState = this.state;
                ColorDetailDialog.showColorDialog(i, composer, mutableState, function0, function02);
                return Unit.INSTANCE;
            case 2:
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                function0 = this.onDismiss;
                function02 = this.onConfirm;
                mutableState = this.state;
                ColorDetailDialog2.showColorDetailDialog(i, composer, mutableState, function0, function02);
                return Unit.INSTANCE;
            case 3:
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                function0 = this.onDismiss;
                function02 = this.onConfirm;
                mutableState = this.state;
                ColorDetailDialog2.showColorDetailDialog(i, composer, mutableState, function0, function02);
                return Unit.INSTANCE;
            default:
                DebugDialogs.ConfirmDialog(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, this.state, this.onDismiss, this.onConfirm);
                return Unit.INSTANCE;
        }
    }
}
