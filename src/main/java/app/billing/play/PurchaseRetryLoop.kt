/*
 * Waits for a delay that grows with the query count, then reconnects and queries in-app and
 * subscription purchases again. On any other failure it clears isPurchaseUpdates and falls back to
 * queryPurchaseList.
 */
package app.billing.play

import com.melnelia.billingGooglePlay.BillingGooglePlay
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * Waits depending on how often purchases were queried, then reconnects and queries the purchase status again.
 */
suspend fun purchaseRetryLoop(googleBilling: BillingGooglePlay) {
    try {
        val delayMillis = when {
            // For example, a count of 1 waits 10 s, a count of 2 waits 30 s, and any other count,
            // including 0, waits 60 s.
            googleBilling.queryPurchaseTimes == 1 -> 10000L
            googleBilling.queryPurchaseTimes == 2 -> 30000L
            else -> 60000L
        }
        delay(delayMillis)
        googleBilling.isPurchaseUpdates = true
        val billingClient = googleBilling.billingClient
        if (billingClient != null) {
            BillingClientUtils.awaitConnection(billingClient)
        }
        googleBilling.queryIAPsPurchaseStatus()
        googleBilling.querySubsPurchaseStatus(false)
    } catch (e: CancellationException) {
        googleBilling.isPurchaseUpdates = false
    } catch (e: Throwable) {
        googleBilling.isPurchaseUpdates = false
        googleBilling.queryPurchaseList(false)
    }
}
