package app.billing.play

import app.billing.BillingHolder
import com.melnelia.billingGooglePlay.BillingGooglePlay
import com.melnelia.mandalacolor.event.ProductsChangeEvent
import org.greenrobot.eventbus.EventBus

suspend fun IapMapRefreshTask(billing: BillingGooglePlay) {
    // An empty map leaves isIAPsQueried and the store untouched, yet listeners are still notified.
    if (billing.iapsMap.isNotEmpty()) {
        billing.isIAPsQueried = true
        val map = billing.iapsMap
        // Clear before putAll so products missing from the new map are dropped.
        BillingHolder.inAppProducts.clear()
        BillingHolder.inAppProducts.putAll(map)
        // reading the lateinit callback fails if it was never set
        billing.callback
        EventBus.getDefault().post(ProductsChangeEvent())
    } else {
        // reading the lateinit callback fails if it was never set
        billing.callback
        EventBus.getDefault().post(ProductsChangeEvent())
    }
}
