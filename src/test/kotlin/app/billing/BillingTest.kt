/*
 * Runs the settings' Restore purchases path against an in-memory BillingClient subclass placed
 * into BillingHolder, then reads the outcome from EventBus events, the hint count and
 * BillingHolder.subscribed. restore() swaps the client in before sending QueryBillingIntent, so
 * the view model's purchase query reaches the purchases a test passes in. The results are posted
 * asynchronously, so each test idles the looper until a BuyTipsEvent or SubscribedStateEvent
 * reaches events. The client also records which tokens were acknowledged or consumed. This class
 * subscribes itself on the default EventBus before each test and unsubscribes after it.
 */
package app.billing

import android.app.Activity
import app.colorgame.HintManager
import app.settings2.QueryBillingIntent
import app.settings2.WinterSettingsViewModel
import com.android.billingclient.api.*
import com.melnelia.mandalacolor.event.BuyTipsEvent
import com.melnelia.mandalacolor.event.SubscribedStateEvent
import com.melnelia.mandalacolor.idleLooperUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Billing (B6) through the app's BillingGooglePlay, the settings' Restore and the app's billing callback; the store
 * is a test stand-in that owns the purchases the test gives it (the real client reaches no store here).
 */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * Reports itself ready and connected, so no connection is ever started, and answers purchase
     * queries at once with OK and the list for the requested product type. BillingClient is
     * abstract, so every member must be overridden; those not used here do nothing or return OK.
     */
    private class OwnedPurchases(val inApp: List<Purchase>, val subs: List<Purchase>) : BillingClient() {
        /**
         * Purchase tokens in call order, so a test can check that a subscription was acknowledged
         * once or not at all.
         */
        val acknowledged = mutableListOf<String>()
        val consumed = mutableListOf<String>()
        /**
         * One OK result shared by every response this client gives.
         */
        private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        override fun isReady() = true
        /**
         * Returns subs when the params' zza() equals ProductType.SUBS and inApp otherwise; the
         * listener runs synchronously, before this call returns.
         */
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(ok, if (params.zza() == ProductType.SUBS) subs else inApp)
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            // The token is recorded before the listener is told OK, so it is already in the list
            // when the app reacts to the response.
            acknowledged += params.purchaseToken; listener.onAcknowledgePurchaseResponse(ok)
        }
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
            // The consumed token is echoed back as the response's token.
            consumed += params.purchaseToken; listener.onConsumeResponse(ok, params.purchaseToken)
        }
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun startConnection(listener: BillingClientStateListener) = Unit
        override fun endConnection() = Unit
        override fun isFeatureSupported(feature: String) = ok
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = ok
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = ok
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = ok
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = ok
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = Unit
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = Unit
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = Unit
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = Unit
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = Unit
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = Unit
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = Unit
        override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = Unit
        override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = Unit
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = Unit
    }

    /**
     * Every purchase built here has purchaseState 0 and quantity 1; its orderId is made from the
     * token, so token "hints-1" gives orderId "GPA.hints-1".
     */
    private fun purchase(product: String, token: String, acknowledged: Boolean) = Purchase(
        """{"orderId":"GPA.$token","packageName":"com.melnelia.mandalacolor","productId":"$product","purchaseTime":1,
           "purchaseState":0,"purchaseToken":"$token","quantity":1,"acknowledged":$acknowledged}""", "")

    /**
     * Every BuyTipsEvent and SubscribedStateEvent delivered to this instance; tests wait on its
     * contents or size.
     */
    private val events = mutableListOf<Any>()
    @Subscribe fun on(event: BuyTipsEvent) { events += event }
    @Subscribe fun on(event: SubscribedStateEvent) { events += event }

    @Before fun listen() = EventBus.getDefault().register(this)
    @After fun stop() = EventBus.getDefault().unregister(this)

    /** Settings' Restore purchases, with the given purchases owned. */
    private fun restore(store: OwnedPurchases) {
        // This must happen before handleIntent, or the query reaches whatever client was there
        // before; the !! throws if BillingHolder holds no billing object yet.
        BillingHolder.billing.value!!.billingClient = store
        WinterSettingsViewModel().handleIntent(QueryBillingIntent)
    }

    @Test
    fun aBoughtHintPackIsConsumedAndItsHintsAdded() {
        // HintManager's count is read first and only the increase is checked: with 3 hints before,
        // 28 are expected after.
        val before = HintManager.getPayedHints()
        val store = OwnedPurchases(listOf(purchase("mandala_25_hint", "hints-1", false)), emptyList())
        restore(store)
        idleLooperUntil { events.any { it is BuyTipsEvent } }
        // The hint pack is consumed rather than acknowledged, and only once.
        assertEquals(listOf("hints-1"), store.consumed)
        assertEquals(before + 25, HintManager.getPayedHints())
    }

    @Test
    fun restoreFindsAnOwnedSubscriptionAndTurnsPremiumOn() {
        restore(OwnedPurchases(emptyList(), listOf(purchase("mandala_sub", "sub-1", true))))
        idleLooperUntil { events.any { it is SubscribedStateEvent } }
        assertEquals(true, BillingHolder.subscribed)
        // The event's flag must agree with BillingHolder.subscribed.
        assertEquals(true, (events.last() as SubscribedStateEvent).subscribed)
    }

    @Test
    fun subscriptionRules() {
        // Notes the event count before restoring and waits for any newer event, so each call in
        // the sequence waits for its own result rather than an earlier one.
        fun restoreAndWait(vararg subs: Purchase): OwnedPurchases {
            val seen = events.size
            return OwnedPurchases(emptyList(), subs.toList()).also { restore(it); idleLooperUntil { events.size > seen } }
        }
        // a subscription not yet acknowledged is acknowledged, then premium is on
        val store = restoreAndWait(purchase("mandala_sub", "sub-2", false))
        assertEquals(listOf("sub-2"), store.acknowledged)
        assertEquals(true, BillingHolder.subscribed)
        // nothing owned any more: premium off
        restoreAndWait()
        assertEquals(false, BillingHolder.subscribed)
        // a pending one is not acknowledged and gives no premium
        val pending = Purchase(purchase("mandala_sub", "sub-3", false).originalJson.replace("\"purchaseState\":0", "\"purchaseState\":4"), "")
        assertEquals(emptyList<String>(), restoreAndWait(pending).acknowledged)
        assertEquals(false, BillingHolder.subscribed)
    }
}
