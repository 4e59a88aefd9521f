/*
 * Draws a centred row of two pill-shaped tabs that drive a horizontal pager and show an item-count
 * badge on the active tab. The selected state is read from pagerState.currentPage, so the
 * highlight follows both swipes and taps. A tap launches an animated scroll, which changes
 * currentPage, and the recomposition then moves the highlight. Counts come from GalleryUiState,
 * and the badge size is read as pixels from a dimen and converted to sp.
 */
package ValneLix

import com.melnelia.mandalacolor.R

import privacy.consent.AppContextHolder
import app.compose.clickable.ButtonScale
import app.compose.clickable.ClickModifiers
import app.paint.ui.StyledText
import app.theme.AppColors
import app.theme.AppTypography
import app.gallery.ui.GalleryUiState
import app.theme.ColorPaletteHolder
import app.theme.ColorPaletteHolder.pxToSp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import kotlinx.coroutines.launch

/**
 * One gallery tab: rounded pill with a count badge after the title when selected.
 * Active = [AppColors.gradientWarm]; inactive = [AppColors.gradientSoft].
 */
@Composable
fun GalleryTab(
    title: String,
    selected: Boolean,
    count: Int,
    modifier: Modifier,
    onClickItem: () -> Unit
) {
    // A selected tab is filled with sunriseBrush, any other tab with uniformBrush.
    val bgBrush = if (selected) ColorPaletteHolder.AppColors.sunriseBrush else ColorPaletteHolder.AppColors.uniformBrush
    val tabW = dimensionResource(R.dimen.my_gallery_tab_width)
    val tabH = dimensionResource(R.dimen.my_gallery_tab_height)
    // The tab has the fixed size tabW by tabH, however long the title is, and the title is held to
    // one line.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.my_gallery_tab_round)))
            .background(bgBrush)
            .size(tabW, tabH)
            .then(ClickModifiers.scaleClickable(Modifier, ButtonScale.Fast, 500L, true, onClick = { onClickItem() })),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledText(
            text = title,
            singleLine = selected,
            style = AppTypography.libraryTabSelectedStyle,
            disabledStyle = AppTypography.libraryTabStyle,
            maxLines = 1
        )
        // The badge shows only on the selected tab and only when count is positive, so a count of
        // zero or below hides it.
        if (selected && count > 0) {
            // The text is recomputed only when count changes. For example, 999 shows as "999" and
            // 1000 as "999+".
            val countText = remember(count) { if (count > 999) "999+" else count.toString() }
            // Badge text size in px from the dimen resource; 0 when it can't be read
            val textSizeRes = R.dimen.my_gallery_tab_total_text_size
            // A resource id of 0 is never a valid id, so it skips the lookup. The catch turns any
            // lookup failure into 0 instead of a crash.
            val textSizePx = if (textSizeRes != 0) {
                try {
                    AppContextHolder.appContext.resources.getDimensionPixelSize(textSizeRes)
                } catch (e: Throwable) {
                    0
                }
            } else {
                0
            }
            val style = TextStyle(
                color = ColorPaletteHolder.AppColors.colorLabel,
                fontSize = pxToSp(textSizePx),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTypography.dinFontFamily
            )
            // The start padding separates the badge from the title.
            Text(
                text = countText,
                modifier = Modifier.padding(start = dimensionResource(R.dimen.my_gallery_tab_total_start)),
                maxLines = 1,
                style = style
            )
        }
    }
}

/**
 * Always composes exactly two tabs, so titles needs at least two entries or indexing throws. The
 * first tab uses firstTabCount and the second uses secondTabCount.
 */
@Composable
fun GalleryTabRow(
    pagerState: PagerState,
    titles: List<String>,
    uiState: GalleryUiState,
    modifier: Modifier
) {
    // animateScrollToPage suspends, so clicks launch it in this scope. The scope is tied to the
    // composition and is cancelled when the row leaves it.
    val coroutineScope = rememberCoroutineScope()
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        GalleryTab(
            title = titles[0],
            selected = pagerState.currentPage == 0,
            count = uiState.firstTabCount,
            modifier = Modifier.semantics { role = Role.Tab },
            onClickItem = { coroutineScope.launch { pagerState.animateScrollToPage(0) } }
        )
        // Puts a fixed square gap between the two tabs.
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.my_gallery_tab_padding)))
        GalleryTab(
            title = titles[1],
            selected = pagerState.currentPage == 1,
            count = uiState.secondTabCount,
            modifier = Modifier.semantics { role = Role.Tab },
            onClickItem = { coroutineScope.launch { pagerState.animateScrollToPage(1) } }
        )
    }
}
