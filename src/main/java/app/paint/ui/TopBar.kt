/*
 * Draws a full-width top bar of fixed height with a white back icon at the start and a centered
 * title in a gradient style. The Int overload resolves a string resource and hands it to the
 * String overload, so both render the same bar.
 */
package app.paint.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.melnelia.mandalacolor.R
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.testTag
import app.compose.clickable.noRippleClickable
import app.theme.ColorPaletteHolder

/**
 * The icon's modifier chain applies padding before size and the click handler last, so only the
 * sized icon area, not its start padding, triggers onBackClick.
 */
@Composable
fun TopBar(title: String, onBackClick: () -> Unit) {
    // Icon and title are aligned independently inside the Box, so a long title centered across the
    // full width can overlap the icon.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {}
            .height(dimensionResource(R.dimen.top_bar_height))
    ) {
        // The icon has no content description. The back action is attached only to the icon
        // through noRippleClickable, not to the whole bar.
        Icon(
            painter = painterResource(R.drawable.icon_back),
            contentDescription = null,
            modifier = Modifier
                .semantics(mergeDescendants = false, properties = { testTag = "page_exit_button" })
                .padding(start = dimensionResource(R.dimen.top_bar_icon_start))
                .align(Alignment.CenterStart)
                .size(dimensionResource(R.dimen.top_bar_icon_size))
                .noRippleClickable(onBackClick),
            tint = Color.White
        )
        // The test tags on icon and title, with mergeDescendants false, keep each node separately
        // findable by its tag.
        Text(
            text = title, style = ColorPaletteHolder.gradientTextStyle,
            modifier = Modifier
                .semantics(mergeDescendants = false, properties = { testTag = "topbar_title" })
                .align(
                    Alignment.Center
                ))
    }
}

/**
 * Resolves the string resource during composition and delegates to the String overload.
 */
@Composable
fun TopBar(@StringRes titleRes: Int, onBackClick: () -> Unit) {
    TopBar(stringResource(titleRes), onBackClick)
}
