package app.colorgame

import ads.interstitial.AdCallbacks
import androidx.compose.runtime.MutableState

/**
 * The colouring page's interstitial listener (registered by PricingUpdateAction's page branch,
 * removed by ColorPageDisposer): the ad's state is true while an interstitial shows.
 */
class StateObserver(private val state: MutableState<Boolean>) : AdCallbacks() {
    override fun onAdShown() {
        state.value = true
    }

    override fun onAdDismissed() {
        state.value = false
    }
}
