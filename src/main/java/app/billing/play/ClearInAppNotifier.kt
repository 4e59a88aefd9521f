package app.billing.play

import com.melnelia.billingGooglePlay.BillingGooglePlay

suspend fun clearInAppNotifier(googleBilling: BillingGooglePlay, isRestore: Boolean) {
    // Reports zero rewards with no products.
    val bridge = googleBilling.callback
    bridge.grantPurchaseRewards(0, isRestore, emptyList(), false)
}
