/*
 * Captures the arguments of one of two composable calls, ColorDetailPreview or ColorGroupList, and
 * replays them with a new Composer. Each constructor fixes caseSelector, so fields kept as Object
 * or State are cast back in invoke to the types that constructor stored. changedArg is ignored;
 * the flags come from the stored value.
 */
package app.colordetail;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import app.capture.ImageLoader2;
import app.tips.ColorGroupComposablesKt;

import com.melnelia.mandalacolor.model.ColorDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ColorListContent implements Function2 {
    /**
     * 0 comes from the detail-preview constructor and 1 from the list constructor; invoke treats
     * any non-zero value as the list case.
     */
    public final int caseSelector;
    public final Object colorDetail;
    public final State state;
    public final State state1;
    public final Object stateHolder;
    public final State state2;
    public final Object callback;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Parameter order differs from the field order and from the other constructor: here state2
     * comes before stateHolder and onClick before callback, so callers must follow this signature
     * exactly.
     */
    public ColorListContent(ColorDetail colorDetail, State state, State state1, State state2, State stateHolder, Function0 onClick, ImageLoader2 callback, Modifier modifier, int changedFlags) {
        super();
        this.caseSelector = 0;
        this.colorDetail = colorDetail;
        this.state = state;
        this.state1 = state1;
        this.state2 = state2;
        this.stateHolder = stateHolder;
        this.onClick = onClick;
        this.callback = callback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * stateHolder must be the LazyListState and callback the Function1, because the list branch
     * casts them back to those types.
     */
    public ColorListContent(SnapshotStateList colorDetail, State state, State state1, LazyListState stateHolder, State state2, Function1 callback, Function0 onClick, Modifier modifier, int changedFlags) {
        super();
        this.caseSelector = 1;
        this.colorDetail = colorDetail;
        this.state = state;
        this.state1 = state1;
        this.stateHolder = stateHolder;
        this.state2 = state2;
        this.callback = callback;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseSelector) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Bit 0 is set on the stored flags before RecomposeScopeImplKt.i1lLLiILI, so a
                // stored 8 becomes 9.
                int changed = RecomposeScopeImplKt.i1lLLiILI(this.changedFlags | 1);
                ImageLoader2 loader = (ImageLoader2) this.callback;
                Modifier modifier = this.modifier;
                ColorDetailPreviewKt.ColorDetailPreview((ColorDetail) this.colorDetail, this.state, this.state1,
                        this.state2, (State) this.stateHolder, this.onClick, loader, modifier, composer, changed);
                return Unit.i1lLLiILI;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.i1lLLiILI(this.changedFlags | 1);
                Function0 onClick = this.onClick;
                Modifier modifier = this.modifier;
                // Passes values in the order this constructor received them, so the list, three
                // States and the LazyListState reach ColorGroupList unchanged.
                ColorGroupComposablesKt.ColorGroupList(((SnapshotStateList) this.colorDetail), this.state, this.state1,
                        (LazyListState) this.stateHolder, this.state2, (Function1) this.callback, onClick, modifier, composer, changed);
                return Unit.i1lLLiILI;
            }
        }
    }
}
