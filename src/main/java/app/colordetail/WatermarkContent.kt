/*
 * Shows the watermark drawable at the completed-watermark dimension resources and calls onClick
 * when it is tapped, through noRippleClickable.
 */
package app.colordetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.melnelia.mandalacolor.R
import app.compose.clickable.noRippleClickable

@Composable
fun AnimatedVisibilityScope.WatermarkContent(onClick: () -> Unit) {
    val painter = painterResource(R.drawable.img_watermark)
    // The description and test tag come from this semantics block, so the Image itself passes a
    // null contentDescription.
    val modifier = Modifier
        .semantics {
            contentDescription = "Watermark Image"
            testTag = "WatermarkTag"
        }
        .size(
            dimensionResource(R.dimen.completed_watermark_width),
            dimensionResource(R.dimen.completed_watermark_height)
        )

    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier.noRippleClickable { onClick() }
    )
}
