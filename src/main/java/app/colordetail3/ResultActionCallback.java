/*
 * Callback that forwards one results-page action to the PaintViewModel and records it with
 * analytics. The intent is always handled before any logging, so the view model receives it even
 * when the detail or source data is missing and nothing is logged. viewModel must be non-null,
 * since both branches call it without a check.
 */
package app.colordetail3;

import android.os.Bundle;

import ads.adapter.base.AnalyticsFacade;

import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.ColorDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultActionCallback implements Function0 {

    public final int label;

    public final PaintViewModel viewModel;

    public final ColorDetail detail;

    public final ColorSourceData data;

    public ResultActionCallback(PaintViewModel paintViewModel, ColorDetail colorDetail, ColorSourceData colorSourceData, int i) {

        this.label = i;
        this.viewModel = paintViewModel;
        this.detail = colorDetail;
        this.data = colorSourceData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {

        // label 0 retries, anything else deletes; both log the action
        switch (label) {
            case 0: {
                app.colordetail3.model.PaintEvent.RetryLoad intent = app.colordetail3.model.PaintEvent.RetryLoad.INSTANCE;
                viewModel.handleIntent(intent);
                ColorDetail detailVal = detail;
                // Logging needs both the paint id and the source; if either object is null the
                // event is skipped, e.g. a null data leaves the retry unlogged.
                if (detailVal != null) {
                    ColorSourceData dataVal = data;
                    if (dataVal != null) {
                        Bundle bundle = new Bundle();
                        // The keys match those of the watermark-click event, so both events carry
                        // the same two fields.
                        bundle.putString("id", detailVal.getPaintId());
                        bundle.putString("cause_analysis", dataVal.getSource());
                        AnalyticsFacade.INSTANCE.logEvent("picture_results_page_retry", bundle, ads.adapter.base.AnalyticsSource.EveryTime);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any label other than 0, negatives included, lands here.
                app.colordetail3.model.PaintEvent.ConfirmGameLoad intent = app.colordetail3.model.PaintEvent.ConfirmGameLoad.INSTANCE;
                viewModel.handleIntent(intent);
                ColorDetail detailVal = detail;
                if (detailVal != null) {
                    ColorSourceData dataVal = data;
                    if (dataVal != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", detailVal.getPaintId());
                        bundle.putString("cause_analysis", dataVal.getSource());
                        AnalyticsFacade.INSTANCE.logEvent("picture_results_page_delete", bundle, ads.adapter.base.AnalyticsSource.EveryTime);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
