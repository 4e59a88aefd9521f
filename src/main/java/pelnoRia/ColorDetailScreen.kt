/*
 * Keeps the color page being opened and routes navigation for it. Each entry point copies the
 * chosen ColorDetail and ColorSourceData into detailState (when Content has created it), into
 * CacheConfig and into this object's own fields, then calls navigate with a route. selectColor,
 * openShareLink and reloadDetail first pass a shared 500 ms tap guard kept in ClickGuard.
 * selectColor then picks the completed or coloring route from the detail's finished flag. Content
 * must run before the detailState writes take effect, since they are skipped while it is null.
 */
package pelnoRia

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import app.cache2.CacheConfig
import click.ClickGuard
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import app.navigation.ArrayBuilder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

object ColorDetailScreen : ArrayBuilder(0) {
    // Java and older callers reach the object through this field.
    @JvmField
    val instance: ColorDetailScreen = this

    var currentColorSource: ColorSourceData? = null

    var currentColorDetail: ColorDetail? = null

    var detailState: ColoringState? = null

    /**
     * Starts true; showColorDetail sets it from its isCollected argument, and showColorPreview
     * leaves it as is.
     */
    var isFinished: Boolean? = true

    fun showColorDetail(
        colorDetail: ColorDetail,
        colorSource: ColorSourceData,
        isCollected: Boolean,
        adLevel: String? = null,
        isFinished: Boolean = false,
        optimizationMode: Boolean = false
    ) {
        detailState?.selected = isCollected
        this.isFinished = isCollected
        detailState?.colorDetail = colorDetail
        CacheConfig.colorDetail = colorDetail
        currentColorDetail = colorDetail
        detailState?.sourceData = colorSource
        currentColorSource = colorSource

        navigate(LayoutCompose.COMPLETED.route, adLevel, isFinished, optimizationMode)
    }

    fun showColorPreview(
        colorDetail: ColorDetail,
        colorSource: ColorSourceData,
        adLevel: String? = null,
        isFinished: Boolean = false,
        optimizationMode: Boolean = false
    ) {
        detailState?.colorDetail = colorDetail
        CacheConfig.colorDetail = colorDetail
        currentColorDetail = colorDetail
        detailState?.sourceData = colorSource
        currentColorSource = colorSource

        navigate(ConstraintSetDsl.COLORING.route, adLevel, isFinished, optimizationMode)
    }

    /**
     * 颜色选择
     */
    fun selectColor(
        colorSource: ColorSourceData,
        colorDetail: ColorDetail,
        isCollected: Boolean
    ) {
        // Ignore repeated taps within 500 ms
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = ClickGuard.lastClickTime
        val elapsed = currentTimeMillis - lastClickTime
        // Blocks only when the last recorded click also used id -1 and came 1 to 499 ms ago. With
        // the last click at 1000, a call at 1300 gives 300 and returns, while one at 1600 gives
        // 600 and goes on. A zero or negative elapsed time, as after a clock change, does not
        // block.
        if (ClickGuard.lastClickId == -1 && lastClickTime > 0L && elapsed < 500L && elapsed > 0L) return
        // Recording the time and id -1 here makes the next guarded call from any of these methods
        // within 500 ms return early.
        ClickGuard.lastClickTime = currentTimeMillis
        ClickGuard.lastClickId = -1

        detailState?.colorDetail = colorDetail
        CacheConfig.colorDetail = colorDetail
        currentColorDetail = colorDetail
        detailState?.sourceData = colorSource
        currentColorSource = colorSource

        // Finished works open the completed page with selected set to false, and others open the
        // coloring page. In both cases isCollected is passed on as the route's isFinished
        // argument.
        val isFinished = colorDetail.colorAttribute.finished
        if (isFinished) {
            showColorDetail(colorDetail, colorSource, false, null, isCollected, false)
        } else {
            showColorPreview(colorDetail, colorSource, null, isCollected, false)
        }
    }

    /**
     * 分享跳转
     */
    fun openShareLink(
        title: String,
        url: String
    ) {
        // Ignore repeated taps within 500 ms
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = ClickGuard.lastClickTime
        val elapsed = currentTimeMillis - lastClickTime
        if (ClickGuard.lastClickId == -1 && lastClickTime > 0L && elapsed < 500L && elapsed > 0L) return
        ClickGuard.lastClickTime = currentTimeMillis
        ClickGuard.lastClickId = -1

        val withTitle = ContentLambda.BROWSER.route.replace("{title}", Uri.encode(title))
        // The url is encoded so its slashes and '?' don't split the route. For example, "a b/c"
        // becomes "a+b%2Fc". The title is encoded with Uri.encode, whose "%20" navigation decodes
        // back to a space.
        val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
        navigate(withTitle.replace("{url}", encodedUrl))
    }

    /**
     * 涂色详情内容
     */
    fun openColorDetail(colorDetail: ColorDetail, colorSource: ColorSourceData) {
        // Goes through selectColor, so the tap guard and the finished check apply, with
        // isCollected false.
        selectColor(colorSource, colorDetail, false)
    }

    fun reloadDetail() {
        // Ignore repeated taps within 500 ms
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = ClickGuard.lastClickTime
        val elapsed = currentTimeMillis - lastClickTime
        if (ClickGuard.lastClickId == -1 && lastClickTime > 0L && elapsed < 500L && elapsed > 0L) return
        ClickGuard.lastClickTime = currentTimeMillis
        ClickGuard.lastClickId = -1

        navigate(DetailScreen.SETTING.route)
    }

    @Composable
    override fun Content() {
        // Only selected survives a saved-state restore. The saved list holds it, or is empty when
        // it is null, and restore builds ColoringState from three null arguments with only
        // selected put back, so the rest must be written again by a later show or select call.
        detailState = rememberSaveable(
            saver = listSaver<ColoringState, Boolean>(
                save = { listOfNotNull(it.selected) },
                restore = { list -> ColoringState(null, null, null).apply { selected = list.firstOrNull() } }
            ),
            init = { ColoringState(null, null, null) })
    }
}
