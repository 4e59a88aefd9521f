/*
 * Restart lambda for two daily composables. invoke calls DailyContent when variant is 0 and
 * DailyHeader otherwise. Each call gets the changed flags with bit 0 set and passed through
 * updateChangedFlags, plus the rect, composer, modifier, daily data and content slot. No variant
 * is passed in; the constructor that is chosen fixes it. The two constructors differ only in the
 * order of the modifier and content parameters.
 */
package app.daily.ui;

import android.graphics.Rect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.melnelia.mandalacolor.model.DailyData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DailyDataContentLambda implements Function2 {
    public final int changed;
    public final int variant;
    public final DailyData dailyData;
    public final Rect rect;
    public final Modifier modifier;
    public final Function2 content;

    /**
     * Modifier-before-content parameter order selects variant 0, so this instance restarts
     * DailyContent.
     */
    public DailyDataContentLambda(DailyData dailyData, Rect rect, Modifier modifier, Function2 function2, int i) {
        this.variant = 0;
        this.dailyData = dailyData;
        this.rect = rect;
        this.modifier = modifier;
        this.content = function2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                DailyComposablesKt.DailyContent(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.rect, composer, this.modifier, this.dailyData, this.content);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                DailyComposablesKt.DailyHeader(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.rect, composer2, this.modifier, this.dailyData, this.content);
                return Unit.INSTANCE;
        }
    }

    /**
     * Content-before-modifier parameter order selects variant 1, which falls to the default branch
     * and restarts DailyHeader.
     */
    public DailyDataContentLambda(DailyData dailyData, Rect rect, Function2 function2, Modifier modifier, int i) {
        this.variant = 1;
        this.dailyData = dailyData;
        this.rect = rect;
        this.content = function2;
        this.modifier = modifier;
        this.changed = i;
    }
}
