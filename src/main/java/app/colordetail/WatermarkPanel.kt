/*
 * Lays out a share card. A full-size box centers a fixed-width, full-height Capturable that
 * receives the given captureController. Inside it, ShareImageContent draws the color detail with
 * the watermark state and the remove-watermark callback. Dimension resources set the card's
 * elevation, width and corner radius.
 */
package app.colordetail

import androidx.compose.foundation.background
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource

import com.melnelia.mandalacolor.model.ColorDetail

import com.melnelia.mandalacolor.R
import app.capture.Capturable
import app.capture.ImageLoader2
import app.theme.AppColors
import androidx.compose.ui.graphics.Color
import app.colordetail.ShareImageContent

/**
 * hadWaterMark is passed on as a State object and never read here, so only the content that reads
 * it depends on its value.
 */
@Composable
fun drawWatermarkPanel(
    colorDetail: ColorDetail,
    hadWaterMark: State<Boolean>,
    showRemoveWatermark: () -> Unit,
    captureController: ImageLoader2,
    modifier: Modifier =
        Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // Modifier order matters here: background comes after clip, so the fill is cut to the
        // rounded corners, while shadow comes before clip and uses its own default shape.
        Capturable(
            controller = captureController,
            modifier = Modifier
                .align(Alignment.Center)
                .shadow(
                    elevation =
                        dimensionResource(id = R.dimen.share_or_save_pager_content_elevation),
                )
                .width(width = dimensionResource(id = R.dimen.share_or_save_pager_content_width))
                .fillMaxHeight()
                .clip(
                    shape = RoundedCornerShape(
                        dimensionResource(id = R.dimen.share_or_save_color_round),
                    ),
                )
                .background(color = Color(AppColors.colorBackground.toULong())),
        ) {
            ShareImageContent(
                colorDetail = colorDetail,
                watermarkVisible = hadWaterMark,
                onClick = showRemoveWatermark,
            )
        }
    }
}
