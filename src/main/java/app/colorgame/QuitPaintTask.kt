/*
 * Leaves the coloring screen after a 150 ms pause: it sends the exit intent to the view model,
 * hides the banner, shows an interstitial ad tagged "quit_paint", then pops the back stack.
 */
package app.colorgame

import ads.facade.AdsFacade
import ads.interstitial.AdManagers
import ads.interstitial.InterstitialManager
import kotlinx.coroutines.delay
import privacy.consent.AppContextHolder
import ui.events.ExitColoringEvent

internal class QuitPaintTask(private val controller: ColorPaintViewModel) {

    suspend operator fun invoke() {
        delay(150)
        controller.handleIntent(ExitColoringEvent.INSTANCE)
        AdsFacade.hideBanner()
        // The interstitial manager is created lazily and only for an activity that is neither
        // finishing nor destroyed; otherwise it stays null and no ad shows.
        if (AdManagers.interstitial == null) {
            val activityRef = AppContextHolder.activity
            val activity = activityRef?.takeIf { !it.isFinishing && !it.isDestroyed }
            val lifecycle = activity?.lifecycle
            if (lifecycle != null) {
                AdManagers.interstitial = InterstitialManager().apply { bindLifecycle(lifecycle) }
            }
        }
        AdManagers.interstitial?.show("quit_paint", false)
        pelnoRia.ColorDetailScreen.popBackStack()
    }
}
