/*
 * Handles an ad callback: when it delivers the string "watermark", it logs two analytics events
 * tagged removewatermark and sends a follow-up intent to the view model. The type fixed at
 * construction decides which view model class is assumed and which intent is sent, so the
 * viewModel passed in must match it.
 */
package app.colordetail2

import android.os.Bundle
import ads.adapter.base.AnalyticsFacade
import ads.interstitial.AdListener2
import app.colordetail3.PaintViewModel
import app.color.ColorDetailViewModel as ColoringViewModel
import app.paint.ui.SaveEvent
import app.sharing.RemoveWatermarkClick
import app.colordetail3.model.PaintEvent
import app.viewmodel.BaseViewModel

class WatermarkRemover(
    val viewModel: BaseViewModel,
    val type: Int,
) : AdListener2() {

    /**
     * Every branch logs the same two events, and only the cast and the intent differ; any other
     * string, including null, does nothing.
     */
    override fun onAdFailed(watermark: String?) {
        when (type) {
            // Type 0 expects this package's ColorDetailViewModel and sends RemoveWatermarkClick; a
            // view model of another class throws ClassCastException.
            0 -> {
                if (watermark == "watermark") {
                    val bundle = Bundle()
                    bundle.putString("content_information", "removewatermark")
                    AnalyticsFacade.logEvent("property_reward", bundle)
                    val bundle2 = Bundle()
                    bundle2.putString("content_information", "removewatermark")
                    AnalyticsFacade.logEvent("property_utilization", bundle2)
                    (viewModel as ColorDetailViewModel).handleIntent(RemoveWatermarkClick)
                }
            }

            // Type 1 expects a PaintViewModel and sends UpdateOriginColorConfirm.
            1 -> {
                if (watermark == "watermark") {
                    val bundle = Bundle()
                    bundle.putString("content_information", "removewatermark")
                    AnalyticsFacade.logEvent("property_reward", bundle)
                    val bundle2 = Bundle()
                    bundle2.putString("content_information", "removewatermark")
                    AnalyticsFacade.logEvent("property_utilization", bundle2)
                    (viewModel as PaintViewModel).handleIntent(PaintEvent.UpdateOriginColorConfirm)
                }
            }

            else -> {
                // Any other type expects app.color's ColorDetailViewModel, imported as
                // ColoringViewModel, and sends SaveEvent.
                if (watermark == "watermark") {
                    val bundle = Bundle()
                    bundle.putString("content_information", "removewatermark")
                    AnalyticsFacade.logEvent("property_reward", bundle)
                    val bundle2 = Bundle()
                    bundle2.putString("content_information", "removewatermark")
                    AnalyticsFacade.logEvent("property_utilization", bundle2)
                    (viewModel as ColoringViewModel).handleIntent(SaveEvent)
                }
            }
        }
    }
}
