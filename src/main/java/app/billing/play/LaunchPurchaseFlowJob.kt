package app.billing.play

import android.app.Activity
import android.text.TextUtils
import app.ad.dispatch.ProductSpec
import app.billing.BillingFlags
import app.billing.BillingSubscription
import async.EventBus
import com.android.billingclient.api.IlLL11iiiIlLL_2
import com.android.billingclient.api.ProductDetails
import com.melnelia.billingGooglePlay.BillingGooglePlay
import com.google.android.gms.internal.play_billing.zzbe
import kotlinx.coroutines.Dispatchers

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
            var productDetailsParams: ProductSpec? = null
            // When isPurchaseGoods is false, item must be a BillingSubscription. Otherwise it must
            // be a ProductDetails. The wrong type throws ClassCastException, which the outer catch
            // swallows.
            if (!play.isPurchaseGoods) {
                val subDetails = play.subsProductDetails
                // With no subscription details loaded, nothing is launched.
                if (subDetails != null) {
                    val offerToken = (item as BillingSubscription).offerToken
                    productDetailsParams = ProductSpec()
                    productDetailsParams.productDetails = subDetails
                    if (subDetails.i1lLLiILI() != null) {
                        val defaultOfferToken = subDetails.i1lLLiILI()!!.IlLL11iiiIlLL
                        if (defaultOfferToken != null) {
                            productDetailsParams.offerToken = defaultOfferToken
                        }
                    }
                    // The default offer token set above is always replaced by the item's token,
                    // which must be non-empty.
                    if (TextUtils.isEmpty(offerToken)) {
                        throw IllegalArgumentException("offerToken can not be empty")
                    }
                    productDetailsParams.offerToken = offerToken
                }
            } else {
                productDetailsParams = ProductSpec()
                val details = item as ProductDetails
                productDetailsParams.productDetails = details
                if (details.i1lLLiILI() != null) {
                    val defaultOfferToken = details.i1lLLiILI()!!.IlLL11iiiIlLL
                    if (defaultOfferToken != null) {
                        productDetailsParams.offerToken = defaultOfferToken
                    }
                }
            }
            if (productDetailsParams != null) {
                zzbe.zzc(
                    productDetailsParams.productDetails,
                    "ProductDetails is required for constructing ProductDetailsParams.",
                )
                // Details with this field set also require an offer token, as the check's message
                // states.
                if ((productDetailsParams.productDetails as ProductDetails).iLlll1lIIL != null) {
                    zzbe.zzc(
                        productDetailsParams.offerToken,
                        "offerToken is required for constructing ProductDetailsParams for subscriptions.",
                    )
                }
                val productDetailsParamsList = listOf(
                    IlLL11iiiIlLL_2(productDetailsParams),
                )
                val builder = ALBEVIA.BillingHttpClient()
                val subscriptionUpdateParams = updateparams.ReplacementParams()
                // These are the default update params. They are replaced below when an existing
                // subscription purchase is present.
                subscriptionUpdateParams.mode = 0
                subscriptionUpdateParams.enabled = true
                builder.context = subscriptionUpdateParams
                builder.executor = ArrayList(productDetailsParamsList)
                builder.receiverRegistered = true
                // The old token is attached, with mode 3, only for a subscription purchase when
                // oldSkuSupported is set and a previous purchase exists.
                if (!play.isPurchaseGoods && BillingFlags.oldSkuSupported && play.subsPurchase != null) {
                    val subsPurchase = play.subsPurchase!!
                    val token = subsPurchase.IIILLlIi1IilI()
                    // TextUtils.isEmpty(null) is true, so id is always true here. Only an empty
                    // token can throw, via the second check.
                    val oldSkuSupported = !(TextUtils.isEmpty(token) && TextUtils.isEmpty(null))
                    val id = TextUtils.isEmpty(null)
                    if (oldSkuSupported && !id) {
                        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                    }
                    if (!oldSkuSupported && id) {
                        throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                    }
                    val oldSkuPurchaseParams = oldpurchase.OldPurchaseInfo()
                    oldSkuPurchaseParams.token = token
                    oldSkuPurchaseParams.mode = 3
                    val replacementParams = updateparams.ReplacementParams()
                    replacementParams.oldToken = oldSkuPurchaseParams.token
                    replacementParams.mode = oldSkuPurchaseParams.mode
                    builder.context = replacementParams
                }
                val replacementRequest = builder.buildReplacementRequest()
                // The built request is handed to the Main dispatcher together with the activity.
                EventBus.launch(Dispatchers.Main) {
                    LayoutCompose(play, activity, replacementRequest, null).run()
                }
            }
        } catch (e: Throwable) {
        }
    }
}
