package app.colorgame

import ads.facade.AdsFacade
import ads.interstitial.InterstitialManager
import app.navigation.ArrayBuilder
import com.android.billingclient.api.IliiL1LliI1i_2
import kotlinx.coroutines.delay
import privacy.consent.ActivityHolder
import ui.events.ExitColoringEvent

internal class QuitPaintTask(private val controller: ColorPaintViewModel) {

    suspend operator fun invoke() {
        delay(150)
        controller.handleIntent(ExitColoringEvent)
        AdsFacade.hideBanner()
        // Created once and then reused. Without a live, non-finishing activity it stays null, so
        // the ad is skipped but back navigation still happens.
        if (IliiL1LliI1i_2.i1lLLiILI == null) {
            val activityRef = ActivityHolder.currentActivity
            val activity = activityRef?.takeIf { !it.isFinishing && !it.isDestroyed }
            val lifecycle = activity?.lifecycle
            if (lifecycle != null) {
                IliiL1LliI1i_2.i1lLLiILI = InterstitialManager().apply { bindLifecycle(lifecycle) }
            }
        }
        IliiL1LliI1i_2.i1lLLiILI?.show("quit_paint", false)
        ArrayBuilder.popBackStack()
    }
}
