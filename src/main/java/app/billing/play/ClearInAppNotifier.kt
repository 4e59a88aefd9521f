package app.billing.play

import app.ads.mraid.MraidBridge
import com.melnelia.billingGooglePlay.BillingGooglePlay

suspend fun clearInAppNotifier(googleBilling: BillingGooglePlay, isRestore: Boolean) {
    // Reports zero rewards with no products; cast throws for non-MraidBridge callbacks.
    val bridge = googleBilling.callback as MraidBridge
    bridge.grantPurchaseRewards(0, isRestore, emptyList(), false)
}
