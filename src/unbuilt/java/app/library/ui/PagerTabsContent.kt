package app.library.ui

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
import app.cache3.AppResources
import app.compose.clickable.ClickSpeed
import app.compose.clickable.clickableWithSpeed
import app.paint.ui.StyledText
import app.theme.AppColors
import app.theme.AppTypography
import iI1IIiLlL.IIILLlIi1IilI_2

class PagerTabsContent(
    val tabs: ArrayList<String>,
    val pagerState: PagerState,
    val modifier: Modifier,
    val selectedModifier: Modifier,
    val tabStyle: IIILLlIi1IilI_2,
) {

    @Composable
    operator fun invoke() {
        // Each tab index is used both for selection and as a key for the remembered click action.
        tabs.forEachIndexed { index, title ->
            val isSelected = index == pagerState.iLIIL1IiL1i()
            val bgColor = if (isSelected) AppColors.gradientWarm else AppColors.gradientSoft

            // The first tab always gets `modifier` and every later tab gets `selectedModifier`,
            // whatever is selected. Selection changes only the background colour and the text
            // style.
            Box(
                modifier = (if (index == 0) modifier else selectedModifier)
                    .clip(RoundedCornerShape(dimensionResource(AppResources.DimenIds.library_tab_round)))
                    .background(bgColor)
                    // Click action is remembered per scope, pager state and tab index
                    .clickableWithSpeed(
                        ClickSpeed.Fast,
                        onClick = remember(tabStyle, pagerState, index) {
                            // The same click instance is reused across recompositions until the
                            // style, pager state or index changes.
                            BottomButtonLambda(tabStyle, pagerState, index)
                        },
                    )
            ) {

                StyledText(
                    text = title,
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(AppResources.DimenIds.library_tab_text_padding_horizontal),
                        vertical = dimensionResource(AppResources.DimenIds.library_tab_text_padding_vertical)
                    ),
                    isLoading = isSelected,
                    selectedTextStyle = AppTypography.libraryTabSelectedStyle,
                    textStyle = AppTypography.libraryTabStyle,
                    maxLines = 1,
                )

            }
        }
    }
}
