/*
 * Runs as a layout callback that, on each new set of coordinates, recomputes whether the node sits
 * fully inside a window rectangle and stores the result in shared state. Only a change of that
 * flag drives LibraryColorLoader: the first change tracks the load, turning hidden cancels the
 * scheduled load, and turning visible while stateAudit is set schedules a delayed load and then
 * reports it finished.
 */
package app.paint.ui

import android.graphics.Rect
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.round
import app.color.loader.LibraryColorLoader
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import ads.interstitial.ActionDispatcher

/**
 * 监听彩页区域的布局变化，判断是否在可视区域，并控制资源加载。
 */
class WebColorViewLambda(
    val state: MutableState<Boolean>, // 是否在可视区域
    val rect: Rect, // 可视矩形区域
    val data: ColorSourceData?, // 彩页数据
    val stateVisible: MutableState<Boolean>, // 是否已跟踪加载
    val detail: ColorDetail, // 颜色信息
    val stateAudit: MutableState<Boolean>,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        val last = try {
            // Rounding to integer pixels lets the position be compared with the integer bounds of
            // rect.
            val position = coordinates.positionInWindow().round()
            val size = coordinates.size
            val previous = state.value
            // 判断当前区域是否完全位于矩形内，保存当前状态
            state.value = run {
                // A zero-sized node counts as hidden; e.g. at (10, 20) with size 100x50 it is
                // visible only if rect contains (10, 20, 110, 70).
                if (size.width > 0 && size.height > 0) {
                    rect.contains(position.x, position.y, position.x + size.width, position.y + size.height)
                } else false
            }
            // The old flag is returned so a change can be detected after state already holds the
            // new value.
            previous
        } catch (e: Exception) {
            return // 忽略异常
        }
        // Without data the flag is still updated, but no loader call is made.
        if (data == null) return
        try {
            // 只有可见状态变化时才处理
            if (last == state.value) return
            val vis = stateVisible.value
            // stateVisible is never reset here, so tracking happens at most once for a given
            // shared state.
            if (!vis) {
                stateVisible.value = true
                // 首次状态变化，跟踪加载
                LibraryColorLoader.trackLibraryLoad(detail, data)
            }
            if (!state.value) {
                // 如果不可见，取消加载
                LibraryColorLoader.cancelScheduledLoad(detail, data)
            } else if (stateAudit.value) {
                // 如果可见且 stateAudit 为真，执行加载
                LibraryColorLoader.scheduleDelayedLoad(detail, data)
                LibraryColorLoader.onLibraryLoadFinished(detail, data)
            }
        } catch (e: Exception) {
        }
    }
}
