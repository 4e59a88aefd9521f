package app.colordetail

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.capture.ImageLoader2
import app.color.model.PaletteManager
import app.colordetail2.ShareHandler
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
        supportData: ColorView?,
        ui: ColorViewHolder?,
        state: ShareHandler,
        pageAlphaByIndex: State<Float>,
        showOriginals: State<Boolean>,
        onNavigate: () -> Unit,
        onShare: () -> Unit,
        progressAnimationState: State<Float>,
        vx: State<Float>,
        overviewState: State<Float>,
        progressAnim: ImageLoader2,
        shareAnim: ImageLoader2,
        shareSaveAnim: ImageLoader2
    ): @Composable PagerScope.(Int) -> Unit = { page ->
        when (page) {
            // Indexes 1 to 3 pick the fixed panels; page 0 and any other index, negative or above
            // 3, fall to the detail panel in the else branch.
            1 -> ColorOverviewPanel.Render(
                colorDetail = colorDetail,
                showBadge = showOriginals,
                progressAnimationState = progressAnimationState,
                vx = vx,
                overviewState = overviewState,
                onDoubleTap = onNavigate,
                contentAnimation = progressAnim,
                modifier = null
            )
            // Only page 1 gets the progress, vx and overview states; the other panels get
            // showOriginals and onNavigate, plus their own ImageLoader2.
            2 -> WatermarkPanel.drawWatermarkPanel(
                colorDetail = colorDetail,
                showBadge = showOriginals,
                onDoubleTap = onNavigate,
                shareAnim = shareAnim,
                modifier = null
            )
            // Every branch passes modifier = null, so the pager supplies no layout modifier to any
            // page.
            3 -> ShareSaveSection.ShareSaveContent(
                colorDetail = colorDetail,
                showBadge = showOriginals,
                onDoubleTap = onNavigate,
                contentAnimation = shareSaveAnim,
                modifier = null
            )
            else -> ColorDetailPanel(
                colorDetail = colorDetail,
                analysis = analysis,
                layoutInfo = layoutInfo,
                supportData = supportData,
                ui = ui,
                state = state,
                pageAlphaByIndex = pageAlphaByIndex,
                showOriginals = showOriginals,
                onNavigate = onNavigate,
                onShare = onShare,
                modifier = null
            )
        }
    }
}
