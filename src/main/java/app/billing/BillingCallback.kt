package app.billing

/** Receives the results of the billing implementation on the main thread. */
interface BillingCallback {
    /** [productIds] were bought [count] times ([success]) or, with [success] false, nothing was granted. */
    fun grantPurchaseRewards(count: Int, restored: Boolean, productIds: List<String>, success: Boolean)

    /** Current subscription state; [changed] is true after a purchase flow for [productIds]. */
    fun trackSubscriptionResult(subscribed: Boolean, restored: Boolean, changed: Boolean, productIds: List<String>)
}
