package app.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.colordetail.PagerIndicatorContent
import com.melnelia.mandalacolor.R

/** Receiver of the selected indicator; indicatorRow remembers one per indicator count. */
class IndicatorState

/** Indicator of every page: the dot of app.colordetail.PagerIndicatorDot (page not read). */
internal val indicator: @Composable (Int) -> Unit = {
    Spacer(
        Modifier.size(dimensionResource(R.dimen.share_or_save_pager_indicator_size))
            .background(Color(0xFFC0B4AC), RoundedCornerShape(50))
    )
}

/** Selected indicator, drawn above the others: app.colordetail.PagerIndicatorContent. */
internal val selectedIndicator: @Composable IndicatorState.() -> Unit = { with(PagerIndicatorContent) { invoke() } }
