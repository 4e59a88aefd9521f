/*
 * Draws the watermark image at the completed-panel watermark size and makes it tappable without a
 * ripple. A tap passes the detail, the source data and the completed-panel state to
 * ColorActionCallback.
 */
package app.colordetail3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

import com.melnelia.mandalacolor.R
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

import androidx.compose.ui.res.painterResource
import app.compose.clickable.noRippleClickable

/**
 * 水印内容（AnimatedVisibility中的可点击水印图片）
 */
@Composable
fun AnimatedVisibilityScope.WatermarkContent(
    detail: ColorDetail,
    sourceData: ColorSourceData,
    completedState: MutableState<Boolean>
) {
    // The drawable and both dimensions come from app resources, so the watermark's look and size
    // follow the resource configuration.
    val watermarkPainter = painterResource(R.drawable.img_watermark)
    // A null content description keeps the image out of accessibility announcements, and the test
    // tag lets UI tests locate it.
    Image(
        painter = watermarkPainter,
        contentDescription = null,
        modifier = Modifier
            .semantics { testTag = "watermark_content" }
            .size(
                width = dimensionResource(R.dimen.completed_watermark_width),
                height = dimensionResource(R.dimen.completed_watermark_height)
            )
            .noRippleClickable {
                // 处理水印点击
                ColorActionCallback(detail, sourceData, completedState).invoke()
            }
    )
}
