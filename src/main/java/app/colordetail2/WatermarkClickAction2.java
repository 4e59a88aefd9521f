/*
 * Handles a tap on the watermark icon. When both the detail and its source data are non-null, it
 * logs a click_watermark_icon analytics event carrying the paint id and source, and in every case
 * it then sets the captured state to true. Both variants do the same work.
 */
package app.colordetail2;

import android.os.Bundle;

import androidx.compose.runtime.MutableState;


import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.ColorDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WatermarkClickAction2 implements Function0 {
    public final int variant;
    public final ColorDetail detail;
    public final ColorSourceData data;
    /**
     * Set to true on every invocation, whether or not the event was logged.
     */
    public final MutableState state;

    public WatermarkClickAction2(ColorDetail detail, ColorSourceData data, MutableState state, int variant) {
        this.variant = variant;
        this.detail = detail;
        this.data = data;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    ColorDetail _detail = this.detail;
                    // If either detail or data is null the event is skipped, since both values
                    // fill the bundle; for example, a null data with a non-null detail logs
                    // nothing but still updates state.
                    if (_detail != null) {
                        ColorSourceData _data = this.data;
                        if (_data != null) {
                            Bundle _bundle = new Bundle();
                            _bundle.putString("id", _detail.getPaintId());
                            _bundle.putString("cause_analysis", _data.getSource());
                            // AnalyticsSource.EveryTime is the source passed with each logged
                            // click.
                            ads.adapter.base.AnalyticsFacade.INSTANCE.logEvent("click_watermark_icon", _bundle, ads.adapter.base.AnalyticsSource.EveryTime);
                        }
                    }
                    this.state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ColorDetail _detail = this.detail;
                    if (_detail != null) {
                        ColorSourceData _data = this.data;
                        if (_data != null) {
                            Bundle _bundle = new Bundle();
                            _bundle.putString("id", _detail.getPaintId());
                            _bundle.putString("cause_analysis", _data.getSource());
                            ads.adapter.base.AnalyticsFacade.INSTANCE.logEvent("click_watermark_icon", _bundle, ads.adapter.base.AnalyticsSource.EveryTime);
                        }
                    }
                    this.state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
        }
    }
}
