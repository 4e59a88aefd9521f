/*
 * Wraps the Google Play Billing client for consumable one-time products and one subscription
 * product. init seeds default prices and discounts, fills the shared BillingCache and builds the
 * client, so it must run before any query. Product-detail queries turn Play's ProductDetails into
 * BillingIap and BillingSubscription entries whose original price is derived from each default's
 * discount. Purchase queries and the purchase listener consume one-time purchases or acknowledge
 * subscriptions, then report results by launching notifier and task functions on the main
 * dispatcher through EventBus. The volatile flags and retry counter are shared between billing
 * callbacks and the IO jobs started by queryProducts, queryPurchaseList and queryBillingStatus.
 */
package com.melnelia.billingGooglePlay

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import app.billing.BillingHolder as BillingCache
import app.billing.BillingCallback
import app.billing.BillingIAPs as BillingIap
import app.billing.BillingSubs as BillingSubscription
import app.billing.ProductType as BillingType
import app.billing.play.clearInAppNotifier
import app.billing.play.clearSubsNotifier
import app.billing.play.clearSubsNotifierAlt
import app.billing.play.LaunchPurchaseFlowJob
import app.billing.play.ProductsCallbackTask
import app.billing.play.purchaseRetryLoop
import app.billing.play.purchaseStatusQuery
import app.billing.play.RefreshProductDetailsJob
import app.billing.play.RefreshPurchasesJob
import app.billing.play.subsProductNotifier
import events.EventBus
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.text.Regex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Keep
class BillingGooglePlay {

    /**
     * Set only in init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var callback: BillingCallback
    /**
     * Stays null until init, and every query uses a safe call on it, so calls made before init do
     * nothing.
     */
    var billingClient: BillingClient? = null
    /**
     * Holds the latest purchase-refresh or retry job so a restoring query can cancel the previous
     * one.
     */
    private var queryPurchaseJob: Job? = null

    /**
     * Marked volatile because these flags are written from billing callbacks and from coroutines
     * on other threads. This class only ever clears isIAPsQueried, on a failed details query.
     */
    @Volatile
    var isIAPsQueried: Boolean = false
    @Volatile
    var isSubsQueried: Boolean = false
    @Volatile
    var isPurchaseUpdates: Boolean = false
    /**
     * Counts non-restoring purchase retries; reset to 0 by a restoring query or by destroy.
     */
    @Volatile
    var queryPurchaseTimes: Int = 0
    private val queryPurchaseMaxTimes: Int = 3

    /**
     * Holds only products with a positive price, and is the lookup launchBilling uses for one-time
     * purchases.
     */
    private val iapsProducts = mutableMapOf<String, ProductDetails>()
    /**
     * Keyed by Play product id; filled by handleIAPDetails with prices from Play.
     */
    val iapsMap = mutableMapOf<String, BillingIap>()
    /**
     * Keyed by base plan id rather than product id, one entry per priced offer.
     */
    val subsMap = mutableMapOf<String, BillingSubscription>()
    /**
     * Supplies both the product ids queried from Play and the discount used to derive each
     * original price.
     */
    val defaultIAPMap = mutableMapOf<String, BillingIap>()
    val defaultSubsMap = mutableMapOf<String, BillingSubscription>()

    /**
     * Remembers the base plan id passed to the most recent subscription launchBilling call.
     */
    var subsProductId: String = ""
    var subsPurchase: Purchase? = null
    var subsProductDetails: ProductDetails? = null
    /**
     * Set by launchBilling; the purchase listener uses it to decide whether an update is a
     * one-time product or a subscription, so it reflects the last launched type.
     */
    var isPurchaseGoods: Boolean = true

    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Non-purchased states such as PENDING only trigger a notifier; purchased items
                // are consumed with restored true, or acknowledged as a subscription with restored
                // false. A non-OK result or a null list is ignored.
                purchases.forEach {
                    if (it.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        if (isPurchaseGoods) {
                            EventBus.launch(Dispatchers.Main) { clearInAppNotifier(this@BillingGooglePlay, true) }
                        } else {
                            EventBus.launch(Dispatchers.Main) { subsProductNotifier(this@BillingGooglePlay, false) }
                        }
                    } else if (isPurchaseGoods) {
                        consumeIAPs(it, true)
                    } else {
                        acknowledgeSubscription(it, false)
                    }
                }
            }
        }

    /**
     * Throws IllegalArgumentException when the purchase has no token. The notifier runs whatever
     * the result, but subsPurchase and the cached subscribed flag are set only when Play answers
     * OK.
     */
    private fun acknowledgeSubscription(purchase: Purchase, restored: Boolean) {
        val purchaseToken =
            purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        billingClient?.acknowledgePurchase(acknowledgeParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                subsPurchase = purchase
                BillingCache.subscribed = true
            }
            EventBus.launch(Dispatchers.Main) { subsProductNotifier(this@BillingGooglePlay, restored) }
        }
    }

    /**
     * Consuming lets a one-time product be bought again. On success the quantity and a copy of the
     * purchase's product ids go to ProductsCallbackTask; on failure only the clearing notifier
     * runs.
     */
    private fun consumeIAPs(purchase: Purchase, restored: Boolean) {
        val consumeToken =
            purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val consumeParams  = ConsumeParams.newBuilder().setPurchaseToken(consumeToken).build()
        billingClient?.consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val amount = purchase.quantity
                val iapsList = arrayListOf<String>()
                iapsList.addAll( purchase.products)
                EventBus.launch(Dispatchers.Main) { ProductsCallbackTask(this@BillingGooglePlay, amount, iapsList, restored) }
            } else {
                EventBus.launch(Dispatchers.Main) { clearInAppNotifier(this@BillingGooglePlay, restored) }
            }
        }
    }

    /**
     * A product without one-time offer details gets price 0 and is dropped at the price check, so
     * it never reaches iapsMap or iapsProducts.
     */
    private fun handleIAPDetails(productDetails: ProductDetails) {
        val offerDetails = productDetails.oneTimePurchaseOfferDetails
        val currency = offerDetails?.formattedPrice ?: ""
        val discount = defaultIAPMap[productDetails.productId]?.discount ?: 1.0f
        val price = offerDetails?.priceAmountMicros ?: 0L
        // Long divided by Float gives a Float, truncated back to micros: 5990000 with discount 0.5
        // gives 11980000. A discount of 0 would give Infinity, which toLong turns into
        // Long.MAX_VALUE.
        val originPrice = (price / discount).toLong()
        val productId = productDetails.productId
        val formattedPrice = getFormattedPrice(price, currency)
        val formattedOriginPrice = getOriginFormattedPrice(originPrice, currency)
        val billingIap =
            BillingIap(
                productId,
                formattedPrice,
                price,
                originPrice,
                formattedOriginPrice,
                discount,
                ""
            )
        if (price > 0L) {
            iapsMap[productId] = billingIap
            iapsProducts[productId] = productDetails
        }
    }

    /**
     * Returns early for a product without subscription offers, leaving the previous
     * subsProductDetails in place.
     */
    private fun handleSubsDetails(subsProductDetails: ProductDetails) {
        val offerDetailsList = subsProductDetails.subscriptionOfferDetails ?: return
        this.subsProductDetails = subsProductDetails

        offerDetailsList.forEach { offerDetails ->
            if (offerDetails.pricingPhases.pricingPhaseList.isNotEmpty()) {
                // Only the first pricing phase is read, so an offer whose first phase costs 0 is
                // skipped at the price check. Offers sharing a base plan id overwrite each other,
                // and the last one wins.
                val pricingPhase = offerDetails.pricingPhases.pricingPhaseList[0]
                val currency = pricingPhase.formattedPrice
                val discount = defaultSubsMap[offerDetails.basePlanId]?.discount ?: 1.0f
                val price = pricingPhase.priceAmountMicros
                val originPrice = (price / discount).toLong()
                val productId = offerDetails.basePlanId
                val billingPeriod = pricingPhase.billingPeriod
                val formattedPrice = getFormattedPrice(price, currency)
                val formattedOriginPrice = getOriginFormattedPrice(originPrice, currency)
                val offerToken = offerDetails.offerToken
                val billingSubscription =
                    BillingSubscription(
                        productId,
                        billingPeriod,
                        formattedPrice,
                        price,
                        originPrice,
                        formattedOriginPrice,
                        discount,
                        offerToken
                    )
                if (price > 0L) {
                    subsMap[productId] = billingSubscription
                }
            }
        }
    }

    /**
     * Returns true only for a purchased, already acknowledged subscription. An unacknowledged one
     * starts acknowledgement and returns false, leaving the result to the acknowledgement
     * callback. Pending or unspecified purchases notify and return false.
     */
    private fun handleSubsPurchaseStatus(
        purchase: Purchase,
        restored: Boolean
    ): Boolean {
        return when {
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED -> {
                if (purchase.isAcknowledged) {
                    true
                } else {
                    acknowledgeSubscription(purchase, restored)
                    false
                }
            }
            purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE ||
                    purchase.purchaseState == Purchase.PurchaseState.PENDING -> {
                EventBus.launch(Dispatchers.Main) { subsProductNotifier(this@BillingGooglePlay, restored) }
                false
            }
            else -> false
        }
    }

    /**
     * Builds one INAPP query from the keys of defaultIAPMap, so only products seeded in init are
     * fetched. Details of any other type in the reply are ignored.
     */
    suspend fun queryIAPDetails() {
        billingClient?.let { client ->
            val products = mutableListOf<QueryProductDetailsParams.Product>()
            defaultIAPMap.keys.forEach { productId ->
                val productQuery = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
                products.add(productQuery)
            }
            val queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build()
            val productDetailsResult = client.queryProductDetails(queryParams)
            if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                productDetailsResult.productDetailsList?.forEach { productDetails ->
                    if (productDetails.productType == BillingClient.ProductType.INAPP) {
                        handleIAPDetails(productDetails)
                    }
                }
            } else {
                // Clearing the flag lets the next queryProductList call launch another refresh.
                isIAPsQueried = false
            }
        }
    }

    /**
     * A purchased one-time product that is not yet acknowledged is consumed again here with
     * restored false. Any other state triggers the clearing notifier once per such purchase.
     */
    fun queryIAPsPurchaseStatus() {
        billingClient?.let { client ->
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            client.queryPurchasesAsync(params) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    purchases.forEach { purchase ->
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            if (!purchase.isAcknowledged) {
                                consumeIAPs(purchase, false)
                            }
                        } else {
                            EventBus.launch(Dispatchers.Main) { clearInAppNotifier(this@BillingGooglePlay, false) }
                        }
                    }
                } else {
                    // Clearing the flag lets queryPurchaseList run again, since it returns early
                    // while the flag is set.
                    isPurchaseUpdates = false
                }
            }
        }
    }

    /**
     * Launches a refresh when either the one-time or the subscription details are still missing.
     */
    private fun queryProductList() {
        if (!isIAPsQueried || !isSubsQueried) {
            EventBus.launch(Dispatchers.IO) { RefreshProductDetailsJob(this@BillingGooglePlay).run() }
        }
    }

    /**
     * A restoring call resets the retry count and replaces any running job. A non-restoring call
     * starts a retry loop only while the count is below the limit: counts 0, 1 and 2 each launch
     * one, then the count keeps growing until reset.
     */
    fun queryPurchaseList(restored: Boolean) {
        if (isPurchaseUpdates) return

        if (restored) {
            queryPurchaseTimes = 0
            queryPurchaseJob?.cancel()
            queryPurchaseJob = EventBus.launch(Dispatchers.IO) { RefreshPurchasesJob(this@BillingGooglePlay).run() }
        } else {
            // Compares the count before it is incremented.
            if (queryPurchaseTimes++ < queryPurchaseMaxTimes) {
                queryPurchaseJob = EventBus.launch(Dispatchers.IO) { purchaseRetryLoop(this@BillingGooglePlay) }
            }
        }
    }

    /**
     * Queries a single fixed subscription product id; each of its offers becomes a subsMap entry
     * in handleSubsDetails.
     */
    suspend fun querySubsDetails() {
        billingClient?.let { client ->
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("mandala_sub")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

            val queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(listOf(product))
                .build()

            val productDetailsResult = client.queryProductDetails(queryParams)
            if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                productDetailsResult.productDetailsList?.forEach { productDetails ->
                    if (productDetails.productType == BillingClient.ProductType.SUBS) {
                        handleSubsDetails(productDetails)
                    }
                }
            } else {
                isSubsQueried = false
            }
        }
    }

    /**
     * Stops at the first purchase that handleSubsPurchaseStatus accepts, so later purchases are
     * not examined. When the list is non-empty but none is accepted, this callback changes no
     * state and reporting is left to the acknowledgement or pending notifiers.
     */
    fun querySubsPurchaseStatus(restored: Boolean) {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient?.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (purchases.isNotEmpty()) {
                    for (purchase in purchases) {
                        val purchaseStatus = handleSubsPurchaseStatus(purchase, restored)
                        if (purchaseStatus) {
                            subsPurchase = purchase
                            BillingCache.subscribed = true
                            EventBus.launch(Dispatchers.Main) { clearSubsNotifierAlt(this@BillingGooglePlay, restored) }
                            return@queryPurchasesAsync
                        }
                    }
                } else {
                    // An empty list from a successful query is taken as no active subscription.
                    BillingCache.subscribed = false
                    EventBus.launch(Dispatchers.Main) { clearSubsNotifier(this@BillingGooglePlay, restored) }
                }
            } else {
                // A failed non-restoring query schedules one more retry through queryPurchaseList,
                // which stops after the retry limit.
                isPurchaseUpdates = false
                if (!restored) {
                    queryPurchaseList(false)
                }
            }
        }
    }

    /**
     * Refreshes details and purchases first, then looks up what to buy. An unknown id returns
     * without feedback after that refresh has already been started. For one-time products a
     * ProductDetails is passed on, for subscriptions the BillingSubscription entry, hence the Any
     * type.
     */
    fun launchBilling(
        activity: Activity,
        productId: String,
        type: BillingType
    ) {
        queryProducts()
        isPurchaseGoods = type == BillingType.Goods

        val productDetails: Any = if (isPurchaseGoods) {
            iapsProducts[productId]
        } else {
            subsProductId = productId
            subsMap[productId]
        } ?: return

        EventBus.launch(Dispatchers.IO) { LaunchPurchaseFlowJob(this@BillingGooglePlay, productDetails, activity).run() }
    }

    /**
     * Runs purchaseStatusQuery on the IO dispatcher.
     */
    fun queryBillingStatus(restored: Boolean) {
        EventBus.launch(Dispatchers.IO) { purchaseStatusQuery(this@BillingGooglePlay, restored) }
    }

    /**
     * The purchase refresh here is always a restoring one, which resets the retry count.
     */
    fun queryProducts() {
        queryProductList()
        queryPurchaseList(true)
    }

    /**
     * Resets only the query flags and retry counter; maps, the client and any running job are left
     * as they are.
     */
    fun destroy() {
        isIAPsQueried = false
        isSubsQueried = false
        isPurchaseUpdates = false
        queryPurchaseTimes = 0
    }

    /**
     * Returns the first run of digits and dots, optionally preceded by a dollar sign and not
     * touching other digits: "$4.99" gives 4.99. Text with no number, or a run such as "1.2.3",
     * gives null.
     */
    fun extractPrice(input: String): Double? {
        val priceRegex = Regex("(?<!\\d)\\$?([\\d.]+)(?!\\d)")
        val matchResult = priceRegex.find(input)
        return matchResult?.groupValues?.get(1)?.toDoubleOrNull()
    }

    /**
     * A blank or null formatted price falls back to micros shown with two decimals, rounded half
     * up: 1990000 gives "1.99" and 1995000 gives "2.00".
     */
    fun getFormattedPrice(priceMicros: Long, formattedPrice: String?): String =
        if (formattedPrice.isNullOrBlank())
            BigDecimal.valueOf(priceMicros).movePointLeft(6).setScale(2, RoundingMode.HALF_UP).toString()
        else
            formattedPrice

    /**
     * Keeps the currency text in front of the number and replaces the number with the given
     * micros: "US$4.99" with 11980000 gives "US$11.98". A symbol at the end, as in "4,99 €",
     * leaves no prefix, so only the bare number is returned.
     */
    fun getOriginFormattedPrice(priceMicros: Long, formattedPrice: String?): String {
        var moneyFlag: String = ""
        var moneyNumber: BigDecimal
        if (formattedPrice != null) {
            // The currency prefix ends at the last character that is not part of the trailing number.
            val index: Int = formattedPrice.indexOfLast { !(it.isDigit() || it == '.') }
            if (index != -1 && index + 1 <= formattedPrice.lastIndex) {
                moneyFlag = formattedPrice.substring(0, index + 1)
            }
        }
        moneyNumber = BigDecimal.valueOf(priceMicros).movePointLeft(6).setScale(2, RoundingMode.HALF_UP)
        return moneyFlag + moneyNumber.toString()
    }

    /**
     * The original-price text built inline for each default is replaced below with the two-decimal
     * form from getOriginFormattedPrice.
     */
    fun init(context: Context, callback: BillingCallback) {
        this.callback = callback
        val defaultIAPs = mutableMapOf<String, BillingIap>()
        // Prices are in micros; with a discount of 1.0 the original price equals the price.
        val originPrice10 = (990000L / 1.0F).toLong()
        defaultIAPs.put(
            "mandala_10_hint",
            BillingIap(
                "mandala_10_hint",
                "$0.99",
                990000L,
                originPrice10,
                "$" + originPrice10 / 1000000f,
                1.0F,
                ""
            )
        )
        val originPrice25 = (1990000L / 1.0F).toLong()
        defaultIAPs.put(
            "mandala_25_hint",
            BillingIap(
                "mandala_25_hint",
                "$1.99",
                1990000L,
                originPrice25,
                "$" + originPrice25 / 1000000f,
                1.0F,
                ""
            )
        )
        // With a discount of 0.5, 5990000 micros gives an original price of 11980000, shown as
        // "$11.98".
        val originPrice100 = (5990000L / 0.5F).toLong()
        defaultIAPs.put(
            "mandala_100_hint",
            BillingIap(
                "mandala_100_hint",
                "$5.99",
                5990000L,
                originPrice100,
                "$" + originPrice100 / 1000000f,
                0.5F,
                ""
            )
        )
        val originPrice250 = (9990000L / 0.39F).toLong()
        defaultIAPs.put(
            "mandala_250_hint",
            BillingIap(
                "mandala_250_hint",
                "$9.99",
                9990000L,
                originPrice250,
                "$" + originPrice250 / 1000000f,
                0.39F,
                ""
            )
        )
        // 更新商品折扣显示
        defaultIAPMap.clear()
        // Rebuilds each default with its original price reformatted using the prefix of its own
        // formatted price, e.g. "$5.99" gives the "$" prefix.
        defaultIAPs.values.forEach { v ->
            val formattedOriginPriceTmp = getOriginFormattedPrice(v.originPrice, v.formattedPrice)
            defaultIAPMap.put(
                v.productId,
                BillingIap(
                    v.productId,
                    v.formattedPrice,
                    v.priceAmountMicros,
                    v.originPrice,
                    formattedOriginPriceTmp,
                    v.discount,
                    v.offerToken
                )
            )
        }
        // Seeds the shared cache with the defaults, so prices can be shown before any Play query
        // answers.
        BillingCache.inAppProducts.clear()
        BillingCache.inAppProducts.putAll(defaultIAPMap)

        val defaultSubs = mutableMapOf<String, BillingSubscription>()
        val originPriceWeek = (4990000L / 1.0F).toLong()
        defaultSubs["mandala-sub-week"] =
            BillingSubscription(
                "mandala-sub-week",
                "P1W",
                "$4.99",
                4990000L,
                originPriceWeek,
                "$" + originPriceWeek / 1000000f,
                1.0F,
                ""
            )
        val originPriceMonth = (9990000L / 0.5F).toLong()
        defaultSubs["mandala-sub-month"] =
            BillingSubscription(
                "mandala-sub-month",
                "P1M",
                "$9.99",
                9990000L,
                originPriceMonth,
                "$" + originPriceMonth / 1000000f,
                0.5F,
                ""
            )
        val originPriceYear = (49990000L / 0.2F).toLong()
        defaultSubs["mandala-sub-year"] =
            BillingSubscription(
                "mandala-sub-year",
                "P1Y",
                "$49.99",
                49990000L,
                originPriceYear,
                "$" + originPriceYear / 1000000f,
                0.2F,
                ""
            )
        // 更新商品折扣显示
        defaultSubsMap.clear()
        // Same reformatting as for one-time products, keyed by base plan id to match the keys
        // handleSubsDetails looks up.
        defaultSubs.values.forEach { v ->
            val formattedOriginPriceTmp = getOriginFormattedPrice(v.originPrice, v.formattedPrice)
            defaultSubsMap.put(
                v.basePlanId,
                BillingSubscription(
                    v.basePlanId,
                    v.billingPeriod,
                    v.formattedPrice,
                    v.priceAmountMicros,
                    v.originPrice,
                    formattedOriginPriceTmp,
                    v.discount,
                    v.offerToken
                )
            )
        }
        BillingCache.subscriptions.clear()
        BillingCache.subscriptions.putAll(defaultSubsMap)

        // Only builds the client with the listener and pending one-time purchases enabled; no
        // startConnection call is made here.
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            .build()
    }

}
