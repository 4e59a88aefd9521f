package app.billing.play

import app.billing.BillingHolder
import com.melnelia.billingGooglePlay.BillingGooglePlay

suspend fun clearSubsNotifierAlt(googleBilling: BillingGooglePlay, isRestore: Boolean) {
    // Reports current state with the flag false and no product IDs.
    val cb = googleBilling.callback
    cb.trackSubscriptionResult(BillingHolder.subscribed, isRestore, false, emptyList())
}
