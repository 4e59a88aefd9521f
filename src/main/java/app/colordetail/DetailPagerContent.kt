/*
 * Turns the pager's page index into the composable for that page by returning a lambda that
 * captures every argument, so the State values are read only when a page composes. Indices 1, 2
 * and 3 map to the detail render, the watermark panel and the share/save section. Every other
 * index, including 0, falls to ColorDetailPanel, the only branch given analysis, layout, view and
 * replay data. showOriginals and onNavigate reach all four branches, while pages 1 to 3 each get
 * their own ImageLoader2 as captureController.
 */
package app.colordetail

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.capture.ImageLoader2
import app.color.model.PaletteManager
import app.colorview.ColorViewHolder
import app.replay.ReplayListener
import app.colordetail.ColorDetailPanel.render
import androidx.compose.ui.graphics.Color
import selnoVio.ButtonState
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

/**
 * An object that holds the pager content renderer.
 */
object DetailPagerContent {
    /**
     * The page content renderer for detail panel, color overview, watermark, share/preview.
     */
    fun ComposeRowContent(
        colorDetail: ColorDetail,
        analysis: ColorSourceData?,
        layoutInfo: PaletteManager?,
        supportData: ColorView,
        ui: ColorViewHolder,
        state: ReplayListener?,
        pageAlphaByIndex: State<ButtonState>,
        showOriginals: State<Boolean>,
        onNavigate: () -> Unit,
        onShare: () -> Unit,
        progressAnimationState: State<Int>,
        vx: State<Color>,
        overviewState: State<Color>,
        progressAnim: ImageLoader2,
        shareAnim: ImageLoader2,
        shareSaveAnim: ImageLoader2
    ): @Composable PagerScope.(Int) -> Unit = { page ->
        when (page) {
            // Page 1 renames its inputs: progressAnimationState becomes totalTime, vx the dominant
            // color and overviewState the title color, with progressAnim as the capture
            // controller.
            1 -> colorDetail.render(
                hadWaterMark = showOriginals,
                totalTime = progressAnimationState,
                dominantColor = vx,
                titleColor = overviewState,
                showRemoveWatermark = onNavigate,
                captureController = progressAnim
            )
            // Page 2 receives only the watermark state, the navigate callback and shareAnim, so no
            // colors or progress state reach it.
            2 -> drawWatermarkPanel(
                colorDetail = colorDetail,
                hadWaterMark = showOriginals,
                showRemoveWatermark = onNavigate,
                captureController = shareAnim
            )
            // No branch passes a modifier, so the pager supplies no layout modifier to any page.
            3 -> ShareSaveSection.ShareSaveContent(
                colorDetail = colorDetail,
                hadWaterMark = showOriginals,
                showRemoveWatermark = onNavigate,
                captureController = shareSaveAnim
            )
            else -> ColorDetailPanel(
                colorDetail = colorDetail,
                colorSource = analysis,
                paletteManager = layoutInfo,
                colorView = supportData,
                renderListener = ui,
                shareHandler = state,
                buttonState = pageAlphaByIndex,
                hadWaterMark = showOriginals,
                showRemoveWatermark = onNavigate,
                playOrStop = onShare
            )
        }
    }
}
