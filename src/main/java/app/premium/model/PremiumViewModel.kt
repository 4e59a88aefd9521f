/*
 * Drives the premium store screen by turning launch intents into state updates, analytics events
 * and billing launches through the shared BillingHolder. loadPrices reads BillingHolder's cached
 * subscription and in-app maps into state. It reruns whenever a ProductsChangeEvent is posted
 * while the view model is registered on the default EventBus, which lasts from construction until
 * onCleared. With DebugLog.testMode on, purchase and subscribe intents also grant their result
 * locally.
 */
package app.premium.model

import ads.adapter.base.AnalyticsFacade
import android.os.Bundle
import app.billing.BillingHolder
import app.billing.ProductType
import app.colorgame.HintManager
import app.debug.DebugLog
import app.viewmodel.BaseViewModel
import app.viewmodel.UiState
import org.greenrobot.eventbus.EventBus as EventBusHolder
import org.greenrobot.eventbus.Subscribe
import com.melnelia.mandalacolor.event.BuyTipsEvent
import com.melnelia.mandalacolor.event.ProductsChangeEvent
import com.melnelia.mandalacolor.event.SubscribedStateEvent
import app.launch.AppLaunchState
import org.greenrobot.eventbus.ThreadMode
import privacy.consent.AppContextHolder
import app.util.ToastHelper as ErrorTipsHolder

class PremiumViewModel : BaseViewModel() {

    init {
        // Must stay paired with the unregister in onCleared, or the bus keeps delivering events to
        // a cleared view model.
        EventBusHolder.getDefault().register(this)
    }

    override fun onCleared() {
        EventBusHolder.getDefault().unregister(this)
        super.onCleared()
    }

    override fun initialState(): UiState {
        // Monthly starts preselected, and every price stays empty until loadPrices fills it.
        return PremiumUiState(
            BillingPeriod.Monthly,
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        )
    }

    fun loadPrices(){
        val subs = BillingHolder.subscriptions.toMap()

        val inApp = BillingHolder.inAppProducts.toMap()
        // IDs missing from the map yield null, and those nulls are passed on unchanged.
        val iap1 = inApp["mandala_10_hint"]
        val iap2 = inApp["mandala_25_hint"]
        val iap3 = inApp["mandala_100_hint"]
        val iap4 = inApp["mandala_250_hint"]

        updateUiState(PricingUpdateAction(
            subs["mandala-sub-week"],
            subs["mandala-sub-month"],
            subs["mandala-sub-year"],
            iap1, iap2, iap3, iap4, 0
        ))
    }

    fun handleIntent(intent: AppLaunchState) {
        when(intent){
            is ButtonClickLambda->{
                loadPrices()
                // Cached prices are shown first; queryProducts is skipped when no billing client
                // is set.
                BillingHolder.billing.value?.queryProducts()
            }
            is SelectedSubscribe->{
                // Only records and logs the choice; buying the selected period happens in
                // BottomButtonLambda.
                updateUiState { (it as PremiumUiState).copy(selectedType = intent.type) }
                val itemId = intent.type.productId
                val extraArgs = Bundle().apply {
                    putString("content_information", itemId)
                }
                AnalyticsFacade.logEvent("subscription_click", extraArgs)
            }
            is BuyProduct->{
                // Billing launches only for an activity that is neither finishing nor destroyed,
                // but the analytics event below is logged either way.
                val validActivity = AppContextHolder.currentActivity?.takeIf { !it.isFinishing && !it.isDestroyed }
                validActivity?.let {
                    BillingHolder.billing.value?.launchBilling(it, intent.type.productId, ProductType.Goods)
                }
                val productId = intent.type.productId
                val bundle = Bundle().apply { putString("content_information", productId) }
                AnalyticsFacade.logEvent("store_press_purchase", bundle)

                // Test mode: credit the purchased hints locally
                if(DebugLog.testMode.value){
                    // Hints are credited at once, whether or not launchBilling ran.
                    HintManager.addPayedHints(intent.type)
                    EventBusHolder.getDefault().post(BuyTipsEvent())
                    ErrorTipsHolder.show("测试模式：购买成功")
                }
            }
            BottomButtonLambda->{
                val validActivity = AppContextHolder.currentActivity?.takeIf { !it.isFinishing && !it.isDestroyed }
                validActivity?.let {
                    // The cast assumes the state is still the PremiumUiState from initialState.
                    val selectedType = (uiStateFlow.value as PremiumUiState).selectedType
                    BillingHolder.billing.value?.launchBilling(it, selectedType.productId, ProductType.Subs)
                }

                // Test mode: mark the subscription as active locally
                if(DebugLog.testMode.value){
                    BillingHolder.subscribed = true
                    EventBusHolder.getDefault().post(SubscribedStateEvent(true))
                    ErrorTipsHolder.show("测试模式：订阅成功")
                }
            }
        }
    }

    /**
     * In BACKGROUND mode, EventBus runs this off the main thread when the event is posted from the
     * main thread, otherwise on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveProductsChangeEvent(event: ProductsChangeEvent){
        loadPrices()
    }
}
