/*
 * Maps one input to one output in two modes chosen by caseIndex, with the constructor slots read
 * as different types in each mode. Case 0 copies a PremiumUiState and fills its seven price
 * strings from billing products. Every other case treats the slots as page objects, attaches
 * listeners and a lifecycle observer, and returns a ColorPageDisposer that holds them.
 */
package app.premium.model

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.billing.BillingIAPs as BillingIap
import app.billing.BillingSubs as BillingSubscription
import app.colorgame.ColorDetailLifecycleObserver
import app.colorgame.ColorPageDisposer
import app.colorgame.ColorPaintViewModel
import app.colorgame.HintEventListener
import app.colorgame.StateObserver
import app.paint.ui.TimedAction
import app.tips.TipsController
import ads.interstitial.AdManagers
import com.melnelia.mandalacolor.model.ColorDetail

/**
 * 定价更新动作；其他分支用于注册颜色页面的监听器和生命周期观察者
 */
class PricingUpdateAction(
    val basicProduct: Any?,    // 基础订阅产品
    val proProduct: Any?,      // 专业订阅产品  
    val premiumProduct: Any?,  // 高级订阅产品
    val colorBasic: Any?,      // 基础颜色包
    val colorStandard: Any?,   // 标准颜色包
    val colorPremium: Any?,    // 高级颜色包
    val colorPackage: Any?,    // 套装颜色包
    val caseIndex: Int
) : Function1<Any?, Any?> {
    
    /**
     * Only case 0 reads p1. Every cast here is unchecked against the slot's declared Any? type, so
     * a slot of the wrong type fails at runtime.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Each price falls back on its own: a null basicProduct gives weeklyPrice "$4.99"
            // while the other prices still come from their products.
            0 -> (p1 as PremiumUiState).copy(
                // 更新订阅价格
                weeklyPrice = (basicProduct as BillingSubscription?)?.formattedPrice ?: "$4.99",
                monthlyPrice = (proProduct as BillingSubscription?)?.formattedPrice ?: "$9.99",
                yearlyPrice = (premiumProduct as BillingSubscription?)?.formattedPrice ?: "$49.99",
                
                // 更新颜色包价格
                productPrice1 = (colorBasic as BillingIap?)?.formattedPrice ?: "$0.99",
                productPrice2 = (colorStandard as BillingIap?)?.formattedPrice ?: "$1.99", 
                productPrice3 = (colorPremium as BillingIap?)?.formattedPrice ?: "$5.99",
                productPrice4 = (colorPackage as BillingIap?)?.formattedPrice ?: "$9.99"
            )
            else -> {
                // 注册监听器和生命周期观察者，并返回用于释放它们的对象
                val stateHolder2 = proProduct as MutableState<Boolean>
                // StateObserver and HintEventListener share this one MutableState<Boolean>.
                val stateObserver = StateObserver(stateHolder2)
                // If no interstitial manager exists, nothing is registered, but stateObserver
                // still goes to the disposer.
                AdManagers.interstitial
                    ?.addListener(stateObserver)
                // premiumProduct may be null here, but colorBasic must be a ColorPaintViewModel.
                val hintEventListener = HintEventListener(stateHolder2, premiumProduct as TimedAction?, colorBasic as ColorPaintViewModel)
                AdManagers.reward
                    ?.addListener(hintEventListener)
                // colorPremium is a second MutableState<Boolean>, separate from the one in
                // proProduct.
                val colorDetailLifecycleObserver = ColorDetailLifecycleObserver(colorStandard as ColorDetail, colorPremium as MutableState<Boolean>)
                ((basicProduct as LifecycleOwner)
                    .lifecycle)
                    .addObserver(colorDetailLifecycleObserver)
                // The disposer receives the same lifecycle owner and all three registered objects,
                // so one result can release them together.
                ColorPageDisposer(basicProduct as LifecycleOwner, colorDetailLifecycleObserver, stateObserver, hintEventListener, colorPackage as TipsController)
            }
        }
    }
}
