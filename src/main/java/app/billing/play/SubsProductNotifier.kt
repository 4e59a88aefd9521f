package app.billing.play

import app.ads.mraid.MraidBridge
import app.billing.BillingState
import com.melnelia.billingGooglePlay.BillingGooglePlay

suspend fun subsProductNotifier(googleBilling: BillingGooglePlay, isRestore: Boolean) {
    // Cast throws if the callback is not an MraidBridge; reports only the current subsProductId.
    val cb = googleBilling.callback as MraidBridge
    cb.trackSubscriptionResult(BillingState.isSubscribed, isRestore, true, listOf(googleBilling.subsProductId))
}
