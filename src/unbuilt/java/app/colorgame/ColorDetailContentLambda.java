/*
 * Restart lambda for ColorGroupScreen.ColorDetailScreen that carries a detail, its source data and
 * one flag word. kind picks a branch, but every value of kind leads to the same call.
 */
package app.colorgame;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.ColorDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorDetailContentLambda implements Function2 {

    /**
     * Case 0 and the default branch are identical, so any int works here.
     */
    public final int kind;
    public final ColorDetail detail;
    public final ColorSourceData sourceData;
    public final int changedFlags;

    public ColorDetailContentLambda(ColorDetail detail, ColorSourceData sourceData, int changedFlags, int kind) {
        this.kind = kind;
        this.detail = detail;
        this.sourceData = sourceData;
        this.changedFlags = changedFlags;
    }

    // Obě větve vykreslí stejnou obrazovku detailu
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The boxed second argument is unboxed and dropped. Only the stored changedFlags
                // reach the screen, with the lowest bit set, so for example 4 becomes 5 before
                // updateChangedFlags.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ColorGroupScreen.ColorDetailScreen(this.detail, this.sourceData, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ColorGroupScreen.ColorDetailScreen(this.detail, this.sourceData, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
