/*
 * Marks a purchase update as in progress, waits for the connection, then queries IAP and
 * subscription purchase status.
 */
package app.billing.play

import com.melnelia.billingGooglePlay.BillingGooglePlay
import java.util.concurrent.CancellationException

/** 连接就绪后刷新 IAP 与订阅的购买状态。*/
internal class RefreshPurchasesJob(private val play: BillingGooglePlay) {
    suspend fun run() {
        try {
            play.isPurchaseUpdates = true
            val client = play.billingClient
            if (client != null) {
                BillingClientUtils.awaitConnection(client)
            }
        } catch (e: CancellationException) {
            play.isPurchaseUpdates = false
            return
        } catch (e: Throwable) {
            play.isPurchaseUpdates = false
            play.queryPurchaseList(false)
            return
        }
        try {
            play.queryIAPsPurchaseStatus()
            play.querySubsPurchaseStatus(false)
        } catch (e: CancellationException) {
            play.isPurchaseUpdates = false
        } catch (e: Throwable) {
            play.isPurchaseUpdates = false
            play.queryPurchaseList(false)
        }
    }
}
