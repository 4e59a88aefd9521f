/*
 * Draws one rounded, clickable box per tab title, filling the box whose index matches
 * pagerState.currentPage with sunriseBrush and every other box with uniformBrush. Each click runs
 * a ScrollToPageAction built from the tabStyle scope, the pager state and that tab's index.
 * Because invoke reads currentPage during composition, a page change recomposes the tabs and moves
 * the highlight.
 */
package app.library.ui

import com.melnelia.mandalacolor.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import app.compose.clickable.ButtonScale
import app.compose.clickable.ClickModifiers
import app.paint.ui.StyledText
import app.theme.ColorPaletteHolder
import app.theme.AppTypography
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the inputs for one row of tabs; invoke is composable, so it must be called from inside a
 * composition.
 */
class PagerTabsContent(
    val tabs: ArrayList<String>,
    val pagerState: PagerState,
    val modifier: Modifier,
    val selectedModifier: Modifier,
    val tabStyle: CoroutineScope,
) {

    @Composable
    operator fun invoke() {
        // Example: with three tabs and currentPage 1, tab 1 gets sunriseBrush and singleLine true,
        // while tabs 0 and 2 get uniformBrush.
        tabs.forEachIndexed { index, title ->
            val isSelected = index == pagerState.currentPage
            val bgColor = if (isSelected) ColorPaletteHolder.AppColors.sunriseBrush else ColorPaletteHolder.AppColors.uniformBrush

            // Only the first tab uses modifier; every later tab uses selectedModifier, whichever
            // tab is selected.
            Box(
                modifier = (if (index == 0) modifier else selectedModifier)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.library_tab_round)))
                    .background(bgColor)
                    // Click action is remembered per scope, pager state and tab index
                    .then(ClickModifiers.scaleClickable(
                        Modifier,
                        ButtonScale.Fast,
                        500L,
                        true,
                        onClick = remember(tabStyle, pagerState, index) {
                            ScrollToPageAction(tabStyle, pagerState, index)
                        }::invoke,
                    ))
            ) {

                // singleLine follows the selection, while maxLines stays 1 for every tab.
                StyledText(
                    text = title,
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.library_tab_text_padding_horizontal),
                        vertical = dimensionResource(R.dimen.library_tab_text_padding_vertical)
                    ),
                    singleLine = isSelected,
                    style = AppTypography.libraryTabSelectedStyle,
                    disabledStyle = AppTypography.libraryTabStyle,
                    maxLines = 1,
                )

            }
        }
    }
}
