package app.billing.play

import app.billing.BillingHolder
import org.greenrobot.eventbus.EventBus
import com.melnelia.billingGooglePlay.BillingGooglePlay
import com.melnelia.mandalacolor.event.ProductsChangeEvent

/**
 * Stores the queried subscription products and notifies listeners that the products changed.
 */
suspend fun subsMapUpdater(googleBilling: BillingGooglePlay) {
    // An empty subsMap leaves productMap and isSubsQueried unchanged, yet listeners are still
    // notified.
    if (googleBilling.subsMap.isNotEmpty()) {
        googleBilling.isSubsQueried = true
        // Clearing first replaces the products rather than merging, dropping any absent from this
        // query.
        BillingHolder.subscriptions.run {
            clear()
            putAll(googleBilling.subsMap)
        }
        // Fails fast if the callback has not been set
        googleBilling.callback
        // 触发事件
        EventBus.getDefault().post(ProductsChangeEvent())
    } else {
        // Fails fast if the callback has not been set
        googleBilling.callback
        EventBus.getDefault().post(ProductsChangeEvent())
    }
}
