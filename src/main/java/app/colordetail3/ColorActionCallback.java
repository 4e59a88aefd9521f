/*
 * Wraps one of three no-argument UI actions as a Function0, chosen by an actionType fixed at
 * construction; invoke runs that action and returns Unit. The first constructor takes the type
 * from its caller and stores a PaintViewModel and two MutableStates. The second fixes type 2 and
 * stores a ColorDetail, a ColorSourceData and one state. The generic fields are cast back in
 * invoke, so the type must match the constructor that filled them.
 */
package app.colordetail3;

import android.os.Bundle;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ColorActionCallback implements Function0 {
    public final int actionType;
    public final Object target;
    public final Object data;
    public final MutableState state;

    /**
     * toolLoading goes into state and cropDone into data; callers pass 0 or 1 here, since a higher
     * value reaches the default branch, which expects the second constructor's field types.
     */
    public ColorActionCallback(PaintViewModel originalScope, MutableState toolLoading, MutableState cropDone, int actionType) {
        this.actionType = actionType;
        target = originalScope;
        state = toolLoading;
        data = cropDone;
    }

    public ColorActionCallback(com.melnelia.mandalacolor.model.ColorDetail colorDetailObject, com.melnelia.mandalacolor.analysis.ColorSourceData sourceData, MutableState cropViewVisibleState) {
        actionType = 2;
        this.target = colorDetailObject;
        this.data = sourceData;
        this.state = cropViewVisibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // actionType picks which UI action this callback performs
        switch (actionType) {
            // Type 0 sends UpdateOriginColor to the view model, then sets both states to true.
            case 0: {
                app.colordetail3.model.PaintEvent.UpdateOriginColor intent = app.colordetail3.model.PaintEvent.UpdateOriginColor.INSTANCE;
                ((PaintViewModel) target).handleIntent(intent);
                Boolean trueValue = true;
                state.setValue(trueValue);
                ((MutableState) data).setValue(trueValue);
                return Unit.INSTANCE;
            }
            // Type 1 sends the same intent but sets state to false and the cropDone state to true.
            case 1: {
                app.colordetail3.model.PaintEvent.UpdateOriginColor intent = app.colordetail3.model.PaintEvent.UpdateOriginColor.INSTANCE;
                ((PaintViewModel) target).handleIntent(intent);
                Boolean falseValue = false;
                state.setValue(falseValue);
                Boolean trueValue = true;
                ((MutableState) data).setValue(trueValue);
                return Unit.INSTANCE;
            }
            // The watermark click is logged only when both detail and source are non-null, but
            // state is set to true either way.
            default: {
                com.melnelia.mandalacolor.model.ColorDetail colorDetail = (com.melnelia.mandalacolor.model.ColorDetail) target;
                if (colorDetail != null) {
                    com.melnelia.mandalacolor.analysis.ColorSourceData sourceData = (com.melnelia.mandalacolor.analysis.ColorSourceData) data;
                    if (sourceData != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", colorDetail.getPaintId());
                        bundle.putString("cause_analysis", sourceData.getSource());
                        ads.adapter.base.AnalyticsFacade.INSTANCE.logEvent("click_watermark_icon", bundle, ads.adapter.base.AnalyticsSource.EveryTime);
                    }
                }
                Boolean trueValue = true;
                state.setValue(trueValue);
                return Unit.INSTANCE;
            }
        }
    }

}
