/*
 * Draws a full-width bar below the status bar, with a back icon at the start and a delete icon at
 * the end. Each icon sends taps without a ripple to its matching callback.
 */
package app.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.melnelia.mandalacolor.R
import androidx.compose.foundation.layout.statusBarsPadding
import app.compose.clickable.noRippleClickable
import androidx.compose.ui.res.painterResource

@Composable
fun TopBar(
    modifier: Modifier,
    onClickBack: () -> Unit,
    onClickDelete: () -> Unit
) {
    // Because statusBarsPadding comes before height, the content area gets the full top_bar_height
    // and the bar's total height grows by the status bar inset.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(dimensionResource(R.dimen.top_bar_height)),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before size and the click modifier, so the margin lies outside the
        // tappable area and only the icon-sized region triggers onClickBack.
        Icon(
            painter = painterResource(R.drawable.icon_back),
            contentDescription = null,
            modifier = Modifier
                .semantics { role = Role.Button }
                .align(Alignment.CenterStart)
                .padding(start = dimensionResource(R.dimen.color_icon_margin))
                .size(dimensionResource(R.dimen.color_icon_size))
                .noRippleClickable {
                    onClickBack()
                },
            tint = Color.White
        )
        // Mirrors the back icon at the end edge, reusing the same margin and size resources so
        // that the two icons stay symmetric.
        Icon(
            painter = painterResource(R.drawable.icon_delete),
            contentDescription = null,
            modifier = Modifier
                .semantics { role = Role.Button }
                .align(Alignment.CenterEnd)
                .padding(end = dimensionResource(R.dimen.color_icon_margin))
                .size(dimensionResource(R.dimen.color_icon_size))
                .noRippleClickable {
                    onClickDelete()
                },
            tint = Color.White
        )
    }
}
