/*
 * Builds and launches a purchase flow for one item after waiting for the client connection. When
 * isPurchaseGoods is set, the item is taken as ProductDetails. Otherwise the stored
 * subsProductDetails is paired with the offer token of the item, taken as BillingSubscription, and
 * a stored subscription purchase may add its token for replacement. The launch call runs on the
 * main dispatcher, and any throwable is caught so the job simply returns.
 */
package app.billing.play

import android.app.Activity
import android.text.TextUtils
import app.billing.BillingHolder as BillingFlags
import app.billing.BillingSubs as BillingSubscription
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.melnelia.billingGooglePlay.BillingGooglePlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 购买入口异步流程（IAP / 订阅）。*/
internal class LaunchPurchaseFlowJob(
    private val play: BillingGooglePlay,
    private val item: Any?,
    private val activity: Activity,
) {
    suspend fun run() {
        try {
            val client = play.billingClient
            if (client != null) {
                BillingClientUtils.awaitConnection(client)
            }
            // Stays null when subsProductDetails is null on the subscription path, and then
            // nothing is launched.
            var productDetailsParams: BillingFlowParams.ProductDetailsParams.Builder? = null
            if (!play.isPurchaseGoods) {
                val subDetails = play.subsProductDetails
                if (subDetails != null) {
                    // A failed cast here, or an empty token below, throws before the offer is set
                    // and ends the job in the catch block.
                    val offerToken = (item as BillingSubscription).offerToken
                    // setProductDetails also takes the default offer token of the details.
                    productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(subDetails)
                    // TextUtils.isEmpty treats both null and a zero-length token as empty.
                    if (TextUtils.isEmpty(offerToken)) {
                        throw IllegalArgumentException("offerToken can not be empty")
                    }
                    productDetailsParams.setOfferToken(offerToken)
                }
            } else {
                productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(item as ProductDetails)
            }
            if (productDetailsParams != null) {
                // build() requires the details, and an offer token for subscription details.
                val productDetailsParamsList = listOf(productDetailsParams.build())
                val builder = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                // The old token is attached, with replacement mode 3, only for a subscription
                // purchase when oldSkuSupported is set and a previous purchase exists.
                if (!play.isPurchaseGoods && BillingFlags.oldSkuSupported && play.subsPurchase != null) {
                    // A property of another object cannot be smart-cast, so the earlier null check
                    // is repeated here with !!.
                    val subsPurchase = play.subsPurchase!!
                    val token = subsPurchase.purchaseToken
                    builder.setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(token)
                            .setSubscriptionReplacementMode(3)
                            .build()
                    )
                }
                val replacementRequest = builder.build()
                // launchBillingFlow is invoked on the main thread, and a billingClient that is
                // null at this point skips the launch without error.
                withContext(Dispatchers.Main) {
                    play.billingClient?.launchBillingFlow(activity, replacementRequest)
                }
            }
        } catch (e: Throwable) {
        }
    }
}
