/*
 * Zero-argument action that forwards a captured DailyData and ColorSourceData pair to a
 * two-argument callback and returns Unit. The variant value picks a switch branch, but all three
 * branches make the identical call, so the outcome never depends on it.
 */
package app.daily.ui;

import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.DailyData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InvokeWithDataAction implements Function0 {
    public final int variant;
    /**
     * Receives the daily data first and the color source data second; whatever it returns is
     * dropped.
     */
    public final Function2 callback;
    public final DailyData dailyData;
    public final ColorSourceData colorSourceData;

    public InvokeWithDataAction(Function2 function2, DailyData dailyData, ColorSourceData colorSourceData, int i) {
        this.variant = i;
        this.callback = function2;
        this.dailyData = dailyData;
        this.colorSourceData = colorSourceData;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.dailyData, this.colorSourceData);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.dailyData, this.colorSourceData);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.dailyData, this.colorSourceData);
                return Unit.INSTANCE;
        }
    }
}
