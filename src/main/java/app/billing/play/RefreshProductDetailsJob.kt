/*
 * Waits for the connection, then queries IAP and subscription details only for the kinds not yet
 * queried. Each map is cleared first, and play is then passed to its updater on the main
 * dispatcher.
 */
package app.billing.play

import com.melnelia.billingGooglePlay.BillingGooglePlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 拉取 IAP / 订阅商品详情列表。*/
internal class RefreshProductDetailsJob(private val play: BillingGooglePlay) {
    suspend fun run() {
        try {
            val client = play.billingClient
            if (client != null) {
                BillingClientUtils.awaitConnection(client)
            }
            if (!play.isIAPsQueried) {
                play.iapsMap.clear()
                play.queryIAPDetails()
                withContext(Dispatchers.Main) {
                    IapMapRefreshTask(play)
                }
            }
            if (!play.isSubsQueried) {
                play.subsMap.clear()
                play.querySubsDetails()
                withContext(Dispatchers.Main) {
                    subsMapUpdater(play)
                }
            }
        } catch (e: Throwable) {
            // Any failure resets both flags, so the next run queries both kinds again, even one
            // that had already succeeded.
            play.isIAPsQueried = false
            play.isSubsQueried = false
        }
    }
}
