/*
 * Passes the held subscription state and the restore flag to the callback, with the third argument
 * true and a single product ID.
 */
package app.billing.play

import app.billing.BillingHolder
import com.melnelia.billingGooglePlay.BillingGooglePlay

suspend fun subsProductNotifier(googleBilling: BillingGooglePlay, isRestore: Boolean) {
    // Reports only the current subsProductId.
    val cb = googleBilling.callback
    cb.trackSubscriptionResult(BillingHolder.subscribed, isRestore, true, listOf(googleBilling.subsProductId))
}
