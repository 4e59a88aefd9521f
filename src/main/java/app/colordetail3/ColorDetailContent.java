/*
 * Compose content lambda that receives a Composer and a changed-flags int and redraws one of two
 * composables from values captured at construction. Cases 0 and 1 both call DetailContent with the
 * detail, source data and compare flag; any other caseIndex calls ToggleRow with a label, a
 * boolean and a callback. The second constructor fixes caseIndex at 2 for the toggle row.
 */
package app.colordetail3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.debug2.DebugScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ColorDetailContent implements Function2 {
    public final int caseIndex;
    public final Object detail;
    public final Object data;
    public final boolean flag;
    public final int changedFlags;

    /**
     * caseIndex comes from the last argument and should be 0 or 1, because invoke then casts
     * detail and data to the DetailContent types.
     */
    public ColorDetailContent(com.melnelia.mandalacolor.model.ColorDetail initialDetail, com.melnelia.mandalacolor.analysis.ColorSourceData colorSourceData, boolean isCompareMode, int changedFlags, int i) {
        caseIndex = i;
        detail = initialDetail;
        data = colorSourceData;
        flag = isCompareMode;
        this.changedFlags = changedFlags;
    }

    public ColorDetailContent(String toggledView, boolean addNewAction, Function1 originalAction, int showDeleteConfirm) {
        caseIndex = 2;
        detail = toggledView;
        flag = addNewAction;
        data = originalAction;
        changedFlags = showDeleteConfirm;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        switch (caseIndex) {
            case 0: {
                // Bit 0 of the captured flags is set before they are passed on, e.g. 6 becomes 7.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ColorDetailScreenKt.DetailContent((com.melnelia.mandalacolor.model.ColorDetail) detail, (com.melnelia.mandalacolor.analysis.ColorSourceData) data, flag, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ColorDetailScreenKt.DetailContent((com.melnelia.mandalacolor.model.ColorDetail) detail, (com.melnelia.mandalacolor.analysis.ColorSourceData) data, flag, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DebugScreenKt.ToggleRow((String) detail, flag, (Function1) data, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
