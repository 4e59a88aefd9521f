package app.billing.play

import app.ads.mraid.MraidBridge
import app.billing.BillingState
import com.melnelia.billingGooglePlay.BillingGooglePlay

suspend fun clearSubsNotifier(googleBilling: BillingGooglePlay, isRestore: Boolean) {
    // Reports current state with the flag false and no product IDs; cast throws for
    // non-MraidBridge callbacks.
    val cb = googleBilling.callback as MraidBridge
    cb.trackSubscriptionResult(BillingState.isSubscribed, isRestore, false, emptyList())
}
