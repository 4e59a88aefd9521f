package app.colordetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.dimensionResource
import app.cache3.AppResources
import app.capture.CaptureController
import app.capture.PanelContent
import app.sharing.DetailStatus
import app.sharing.WatermarkMode
import com.melnelia.mandalacolor.model.ColorDetail

@Suppress("UnusedReceiverParameter")
internal object ColorDetailPanel {
    @Composable
    fun ColorDetail.render(
        hadWaterMark: State<WatermarkMode>, totalTime: State<DetailStatus>,
        dominantColor: State<Offset?>, titleColor: State<Offset?>,
        showRemoveWatermark: () -> Unit, captureController: CaptureController,
        modifier: Modifier = Modifier
    ) {
        // The outer Box takes the full size and centres the fixed-width panel within it.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Clipping comes after the width and height are set, so the rounded corners follow the
            // panel's final bounds.
            PanelContent(
                controller = captureController,
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(dimensionResource(AppResources.DimenIds.share_or_save_pager_content_width))
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(dimensionResource(AppResources.DimenIds.share_or_save_color_round)))
            ) {
                // this@render is the ColorDetail receiver of render. The state objects are handed
                // over as they are, not read here, so ShareFrameContent reads their current values
                // itself.
                ShareFrameContent(
                    dominantColor = dominantColor,
                    colorDetail = this@render,
                    totalTime = totalTime,
                    titleColor = titleColor,
                    hadWaterMark = hadWaterMark,
                    showRemoveWatermark = showRemoveWatermark
                )
            }
        }
    }
}
