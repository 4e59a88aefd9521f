/*
 * Draws the overlay that sits with the paint canvas: a top row with a zoom-back icon, shown only
 * while zoomed, over a progress bar, then a grey panel holding the colour-group list and a banner
 * ad. The class owns no state; it reads and writes the page's state holders passed into its
 * constructor, so changes made here are seen by every other reader. Tapping a group stores its
 * index in leftSelection, calls selectColorGroup and sends a ClosePage intent; an explode removes
 * rightSelection's group from items and clears it.
 */
package app.colorgame

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.melnelia.color.view.ColorView
import app.debug2.BannerAdView
import app.config.RemoteConfigManager
import content.AnimatedContent
import androidx.compose.ui.res.painterResource as drawablePainter
import app.compose.clickable.noRippleClickable as withClick
import app.color.model.ColorGroupInfo as ColorGroup
import app.tips.ColorGroupList
import app.tips.PageProgressBar as TopBarRecompose
import app.cache3.AppResources as DimenIds
import app.cache3.DrawableResources
import ui.events.UiState as ColorPaintUiState
import app.theme.ColorPaletteHolder.AppColors
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.boundsInWindow
import app.paintpage.ClosePage

/**
 * Only zoomState is read without being written here; the other states are written by the list
 * callbacks or the layout listener.
 */
class ZoomOverlay(
    val zoomState: State<ColorPaintUiState>,
    val viewModel: ColorPaintViewModel,
    val items: SnapshotStateList<ColorGroup>,
    val selection: MutableState<ColorGroup?>,
    val rightSelection: MutableState<ColorGroup?>,
    val listState: LazyListState,
    val leftSelection: MutableIntState,
    val colorView: ColorView,
    val rightButtonsLayout: MutableFloatState,
    // The selected group's colour and its fill progress (the page's states that the list reads and sets).
    val selectedColor: MutableState<Any?>,
    val groupProgress: MutableIntState,
) : AnimatedContent {

    /**
     * Every state read here is read through .value or .intValue inside the composition, so a
     * change to any of them recomposes this overlay.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // wrapContentHeight keeps the overlay only as tall as its two sections.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top
        ) {
            // Both children are aligned to the bottom end; where they overlap, the progress bar,
            // composed later, is drawn above the icon.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomEnd) {

                // The close icon exists only while the canvas is zoomed; tapping it sends the page's
                // zoom-back (click action 10) and does not change zoomState directly.
                if (zoomState.value.enabled) {
                    // Its padding and size come from dimension resources, and the click uses the
                    // no-ripple clickable.
                    Image(
                        drawablePainter(DrawableResources.icon_zoom),
                        contentDescription = null,
                        modifier = Modifier
                            .semantics { }
                            .padding(
                                bottom = dimensionResource(DimenIds.color_zoom_bottom),
                                end = dimensionResource(DimenIds.color_zoom_end)
                            )
                            .size(dimensionResource(DimenIds.color_zoom_size))
                            .withClick { RegistrationAction(viewModel, 10)() }
                    )
                }

                // Both values are stored as percentages and divided by 100 here, so a completion of
                // 50 becomes 0.5 and a giftShowRate of 40 becomes 0.4.
                TopBarRecompose(
                    progress = zoomState.value.completionPercent / 100f,
                    showGift = zoomState.value.canUseHint,
                    giftRate = RemoteConfigManager.giftShowRate / 100f, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
                )
            }
            // selectedIndices always holds exactly one index, leftSelection's. explodeIndices is
            // empty while rightSelection is null; if the group is no longer in items, indexOf
            // yields -1 and the set is {-1}. A groupProgress of 75 gives an updateProgress of
            // 0.75. On a click, indexOf stores the first equal group when duplicates exist.
            // onExplode removes nothing when rightSelection is null, but it still sets it to null.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(color = AppColors.colorWarmGray, shape = RectangleShape),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The list's top in the window is written after every layout pass, so
                // rightButtonsLayout (the hint button's anchor) follows the list.
                ColorGroupList(
                    groupList = items,
                    selectedIndices = remember { derivedStateOf { setOf(leftSelection.intValue) } },
                    explodeIndices = remember { derivedStateOf { setOfNotNull(rightSelection.value?.let { items.indexOf(it) }) } },
                    lazyListState = listState,
                    updateProgress = remember { derivedStateOf { groupProgress.intValue / 100f } },
                    onClickItem = { group -> leftSelection.intValue = items.indexOf(group); selectColorGroup(colorView, selection, group, selectedColor); viewModel.handleIntent(ClosePage(group)) },
                    onExplode = { rightSelection.value?.let { items.remove(it) }; rightSelection.value = null },
                    modifier = Modifier.onGloballyPositioned { layoutCoords ->
                        rightButtonsLayout.floatValue = layoutCoords.boundsInWindow().top
                    })
                // The banner sits below the list inside the same grey panel, with 3dp of vertical
                // padding.
                BannerAdView(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(vertical = 3.dp)
                )
            }
        }
    }

}
