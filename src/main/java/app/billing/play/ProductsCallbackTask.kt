package app.billing.play

import com.melnelia.billingGooglePlay.BillingGooglePlay
import app.ads.mraid.MraidBridge

/**
 * Throws ClassCastException unless billing.callback is a MraidBridge.
 */
suspend fun ProductsCallbackTask(
    billing: BillingGooglePlay,
    queryType: Int,
    productIds: ArrayList<String>,
    forceRefresh: Boolean
) {
    (billing.callback as MraidBridge)
        .grantPurchaseRewards(queryType, forceRefresh, productIds, true)
}
