/*
 * Connects the billing client if there is one, then queries in-app and subscription purchase
 * status, passing refreshOnly to the subscription query; any error is swallowed.
 */
package app.billing.play

import com.melnelia.billingGooglePlay.BillingGooglePlay

suspend fun purchaseStatusQuery(googleBilling: BillingGooglePlay, refreshOnly: Boolean) {
    try {
        val billingClient = googleBilling.billingClient
        if (billingClient != null) {
            BillingClientUtils.awaitConnection(billingClient)
        }
        googleBilling.queryIAPsPurchaseStatus()
        googleBilling.querySubsPurchaseStatus(refreshOnly)
    } catch (e: Throwable) {
        // Failures are ignored
    }
}
