package app.billing.play

import billing.BillingStore
import com.melnelia.billingGooglePlay.BillingGooglePlay
import com.melnelia.mandalacolor.event.ProductsChangeEvent
import events.EventBusHolder

suspend fun IapMapRefreshTask(billing: BillingGooglePlay) {
    // An empty map leaves isIAPsQueried and the store untouched, yet listeners are still notified.
    if (billing.iapsMap.isNotEmpty()) {
        billing.isIAPsQueried = true
        val map = billing.iapsMap
        // Clear before putAll so products missing from the new map are dropped.
        BillingStore.iapsStore.clear()
        BillingStore.iapsStore.putAll(map)
        // reading the lateinit callback fails if it was never set
        billing.callback
        EventBusHolder.eventBus.post(ProductsChangeEvent())
    } else {
        // reading the lateinit callback fails if it was never set
        billing.callback
        EventBusHolder.eventBus.post(ProductsChangeEvent())
    }
}
