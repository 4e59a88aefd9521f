package app.billing

import com.melnelia.billingGooglePlay.BillingGooglePlay

/** App-wide billing state: the Play billing implementation and what it has found. */
object BillingHolder {
    /**
     * Created by reflection, as app.debug.ServiceFactory(5) does; any lookup or construction
     * failure, or an instance of another type, gives null.
     */
    val billing: Lazy<BillingGooglePlay?> = lazy {
        try {
            Class.forName("com.melnelia.billingGooglePlay.BillingGooglePlay")
                .getDeclaredConstructor()
                .apply { isAccessible = true }
                .newInstance() as? BillingGooglePlay
        } catch (e: Exception) {
            null
        }
    }

    /** True while a subscription is purchased; a subscription removes the ads. */
    @Volatile
    var subscribed: Boolean = false

    /** Subscription base plans by basePlanId, defaults first and then the queried prices. */
    val subscriptions = mutableMapOf<String, BillingSubs>()

    /**
     * Whether a subscription purchase passes the current subscription's token, so Play replaces
     * that subscription instead of adding a second one.
     */
    var oldSkuSupported: Boolean = true

    /** In-app products by productId, defaults first and then the queried prices. */
    val inAppProducts = mutableMapOf<String, BillingIAPs>()
}
