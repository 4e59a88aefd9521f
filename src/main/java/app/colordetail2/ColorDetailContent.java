/*
 * Re-invokes ShareDialog with the detail, source data, save callback and state captured at
 * construction, using the Composer passed in as the first argument. Both variants make the same
 * call.
 */
package app.colordetail2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.ColorDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorDetailContent implements Function2 {
    public final int variant;
    public final ColorDetail detail;
    public final ColorSourceData data;
    public final Function0 onSavePainting;
    public final MutableState state;
    /**
     * Changed-flags value from the original ShareDialog call; invoke ORs 1 into it and passes it
     * through updateChangedFlags instead of using the incoming second argument.
     */
    public final int changed;

    public ColorDetailContent(ColorDetail detail, ColorSourceData data, Function0 onSavePainting, MutableState state, int changed, int variant) {
        this.variant = variant;
        this.detail = detail;
        this.data = data;
        this.onSavePainting = onSavePainting;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // For a captured changed of 6, this passes 6 | 1 = 7 to updateChangedFlags.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ColorShareDialogHostKt.ShareDialog(this.detail, this.data, this.onSavePainting, this.state, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ColorShareDialogHostKt.ShareDialog(this.detail, this.data, this.onSavePainting, this.state, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
