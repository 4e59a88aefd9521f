/*
 * Draws one pager indicator dot as a Spacer. The dot's size comes from a dimension resource, and
 * it is filled white with corners rounded at 50 percent, which makes it a circle because size sets
 * width and height equal.
 */
package app.colordetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.melnelia.mandalacolor.R
import app.pager.IndicatorState

import app.theme.AppColors
import androidx.compose.ui.graphics.Color

/**
 * The IndicatorState receiver is never read, so every indicator state draws the same dot.
 */
@Suppress("UnusedReceiverParameter")
internal object PagerIndicatorContent {
    @Composable
    operator fun IndicatorState.invoke() {
        Spacer(
            modifier = Modifier
                .size(dimensionResource(R.dimen.share_or_save_pager_indicator_size))
                .background(Color(AppColors.colorWhite.toULong()), RoundedCornerShape(50))
        )
    }
}
