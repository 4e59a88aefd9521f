package app.premium.model

import ads.adapter.base.AnalyticsFacade
import ads.interstitial.ActionDispatcher
import android.os.Bundle
import app.billing.BillingHolder
import app.billing.ProductType
import app.colorgame.HintManager
import app.debug.DebugLog
import app.viewmodel.BaseViewModel
import app.viewmodel.UiState
import bus.EventBusHolder
import bus.Subscribe
import com.melnelia.mandalacolor.event.BuyTipsEvent
import com.melnelia.mandalacolor.event.ProductsChangeEvent
import com.melnelia.mandalacolor.event.SubscribedStateEvent
import mvi.EnumUtils
import org.greenrobot.eventbus.ThreadMode
import privacy.consent.AppContextHolder
import state.BooleanState
import tips.ErrorTipsHolder

class PremiumViewModel : BaseViewModel() {

    init {
        // The bus keeps this instance registered until unregisterEventBus runs.
        EventBusHolder.eventBus().register(this)
    }

    override fun unregisterEventBus() {
        EventBusHolder.eventBus().unregister(this)
    }

    override fun initialState(): UiState {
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
        // Products not yet queried come back null and are passed on as null.
        val iap1 = inApp["mandala_10_hint"]
        val iap2 = inApp["mandala_25_hint"]
        val iap3 = inApp["mandala_100_hint"]
        val iap4 = inApp["mandala_250_hint"]

        dispatch(PricingUpdateAction(
            subs["mandala-sub-week"],
            subs["mandala-sub-month"],
            subs["mandala-sub-year"],
            iap1, iap2, iap3, iap4
        ))
    }

    fun handleIntent(intent: EnumUtils) {
        when(intent){
            is ButtonClickLambda->{
                loadPrices()
                // Prices are shown from what is cached now; the query's result arrives later
                // through ProductsChangeEvent.
                BillingHolder.billing.value?.queryProducts()
            }
            is SelectedSubscribe->{
                dispatch(ActionDispatcher(intent))
                val itemId = intent.type.productId
                val extraArgs = Bundle().apply {
                    putString("content_information", itemId)
                }
                AnalyticsFacade.logEvent("subscription_click", extraArgs)
            }
            is BuyProduct->{
                // Billing needs a live activity; without one no purchase starts, but the click is
                // still logged.
                val validActivity = AppContextHolder.currentActivity?.takeIf { !it.isFinishing && !it.isDestroyed }
                validActivity?.let {
                    BillingHolder.billing.value?.launchBilling(it, intent.type.productId, ProductType.Goods)
                }
                val productId = intent.type.productId
                val bundle = Bundle().apply { putString("content_information", productId) }
                AnalyticsFacade.logEvent("store_press_purchase", bundle)

                // Test mode: credit the purchased hints locally
                if(DebugLog.testMode.value){
                    // Test mode credits hints whether or not a real purchase ran, updating memory
                    // and preferences alike.
                    val paidHints = HintManager.loadPaidHints() + intent.type.hintCount
                    HintManager.paidHints = paidHints
                    HintManager.preferences().putInt("color_payed_hints", paidHints)
                    EventBusHolder.eventBus().post(BuyTipsEvent())
                    ErrorTipsHolder.show("测试模式：购买成功")
                }
            }
            BottomButtonLambda->{
                val validActivity = AppContextHolder.currentActivity?.takeIf { !it.isFinishing && !it.isDestroyed }
                validActivity?.let {
                    // Assumes uiState is a BooleanState wrapping PremiumUiState; anything else
                    // throws ClassCastException.
                    val selectedType = ((uiState as BooleanState).value as PremiumUiState).selectedType
                    BillingHolder.billing.value?.launchBilling(it, selectedType.productId, ProductType.Subs)
                }

                // Test mode: mark the subscription as active locally
                if(DebugLog.testMode.value){
                    // Test mode sets subscribed without any purchase.
                    BillingHolder.subscribed = true
                    EventBusHolder.eventBus().post(SubscribedStateEvent(true))
                    ErrorTipsHolder.show("测试模式：订阅成功")
                }
            }
        }
    }

    /**
     * BACKGROUND delivery means loadPrices may run off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveProductsChangeEvent(event: ProductsChangeEvent){
        loadPrices()
    }
}
