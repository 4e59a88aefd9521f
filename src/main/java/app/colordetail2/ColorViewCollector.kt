package app.colordetail2

import app.navigation.ActionCollector
import com.melnelia.color.view.ColorView

/**
 * 颜色视图操作收集器
 *
 * 负责收集来自 ColorDetailViewModel 的事件，并同步状态到 ColorView。
 *
 * @param stateHolder 颜色详情的 ViewModel
 * @param colorView 要同步状态的 ColorView
 * @param onComplete 交给事件收集器的回调
 */
class ColorViewCollector(
    private val stateHolder: ColorDetailViewModel,
    private val colorView: ColorView,
    private val onComplete: () -> Unit,
) {
    /**
     * Suspends for as long as eventFlow is being collected. Every event goes to one
     * ActionCollector bound to colorView.
     */
    suspend fun collectActions() {
        stateHolder.eventFlow
            .collect(ActionCollector(2, colorView, onComplete))
    }
}
