package app.colorgame

import ads.interstitial.AdManagers
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.paint.ui.TimedAction
import app.tips.TipsController
import com.melnelia.mandalacolor.model.ColorDetail

/**
 * Colouring page registration: the non-zero caseIndex branch of app.premium.model.PricingUpdateAction
 * (a separate lambda the decompiler merged into that class), kept with its field names. Registers
 * the listeners and lifecycle observer and returns the object that releases them.
 */
class ColorPageRegistration(
    val basicProduct: Any?,
    val proProduct: Any?,
    val premiumProduct: Any?,
    val colorBasic: Any?,
    val colorStandard: Any?,
    val colorPremium: Any?,
    val colorPackage: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // 注册监听器和生命周期观察者，并返回用于释放它们的对象
        val stateHolder2 = proProduct as MutableState<StateObserver?>
        // The state observer and hint listener share this same state holder.
        val stateObserver = StateObserver(stateHolder2)
        // If this call returns null, nothing is registered, yet the observer is still
        // handed to the disposer.
        AdManagers.interstitial
            ?.addListener(stateObserver)
        val hintEventListener = HintEventListener(stateHolder2, premiumProduct as TimedAction?, colorBasic as ColorPaintViewModel)
        AdManagers.reward
            ?.addListener(hintEventListener)
        val colorDetailLifecycleObserver = ColorDetailLifecycleObserver(colorStandard as ColorDetail, colorPremium as MutableState<HintEventListener?>)
        ((basicProduct as LifecycleOwner)
            .lifecycle)
            .addObserver(colorDetailLifecycleObserver)
        // The disposer gets every object registered above so they can be released
        // together.
        return ColorPageDisposer(basicProduct as LifecycleOwner, colorDetailLifecycleObserver, stateObserver, hintEventListener, colorPackage as TipsController)
    }
}
