/*
 * Passes the query type, refresh flag and product ids straight to the billing callback's
 * grantPurchaseRewards, with true as the last argument.
 */
package app.billing.play

import com.melnelia.billingGooglePlay.BillingGooglePlay

suspend fun ProductsCallbackTask(
    billing: BillingGooglePlay,
    queryType: Int,
    productIds: ArrayList<String>,
    forceRefresh: Boolean
) {
    billing.callback
        .grantPurchaseRewards(queryType, forceRefresh, productIds, true)
}
