/*
 * Captures the arguments of one composable call so Compose can re-run it. invoke takes a Composer
 * and an int it only unboxes. It calls ColorSourceItem when variant is 0 and PaintItem for any
 * other value. Both calls get the same daily data, color source data, rect, modifier and content
 * slot. The stored changed value has bit 0 set and is passed through updateChangedFlags on every
 * call.
 */
package app.daily.ui;

import android.graphics.Rect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.DailyData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorSourceContentLambda implements Function2 {
    /**
     * Changed bitmask recorded by the original call; it is final, so repeated restarts all start
     * from the same flags.
     */
    public final int changed;
    public final int variant;
    public final DailyData dailyData;
    public final ColorSourceData colorSourceData;
    public final Rect rect;
    public final Modifier modifier;
    public final Function2 content;

    public ColorSourceContentLambda(DailyData dailyData, ColorSourceData colorSourceData, Rect rect, Modifier modifier, Function2 function2, int i, int i2) {
        this.variant = i2;
        this.dailyData = dailyData;
        this.colorSourceData = colorSourceData;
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
                ColorSourceItemKt.ColorSourceItem(this.dailyData, this.colorSourceData, this.rect, this.modifier, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                DailyComposablesKt.PaintItem(this.dailyData, this.colorSourceData, this.rect, this.modifier, this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
