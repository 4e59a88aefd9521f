package com.melnelia.mandalacolor.global

import app.billing.BillingCallback
import app.billing.BillingHolder
import app.colorgame.HintManager
import app.premium.model.PremiumAction
import com.melnelia.mandalacolor.event.BuyTipsEvent
import com.melnelia.mandalacolor.event.SubscribedStateEvent
import org.greenrobot.eventbus.EventBus

/**
 * The app side of billing (given to BillingGooglePlay.init in Application.onCreate): bought hint
 * packs are credited, and the subscription state is stored and announced.
 */
class AppBillingCallback : BillingCallback {

    override fun grantPurchaseRewards(count: Int, restored: Boolean, productIds: List<String>, success: Boolean) {
        if (!success) return
        var granted = false
        for (productId in productIds) {
            val pack = PremiumAction.values().firstOrNull { it.productId == productId } ?: continue
            HintManager.addPayedHints(pack)
            granted = true
        }
        if (granted) EventBus.getDefault().post(BuyTipsEvent())
    }

    override fun trackSubscriptionResult(subscribed: Boolean, restored: Boolean, changed: Boolean, productIds: List<String>) {
        BillingHolder.subscribed = subscribed
        EventBus.getDefault().post(SubscribedStateEvent(subscribed))
    }
}
