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
import com.facebook.appevents.ILill1111LIIi
import app.config.RemoteConfigManager
import content.AnimatedContent
import graphics.drawablePainter
import modifiers.withClick
import panel.ColorGroup
import panel.ColorGroupList
import panel.TopBarRecompose
import app.cache3.DimenIds
import app.cache3.DrawableResources
import state.ColorPaintUiState
import app.theme.AppColors

/**
 * All state is passed in and owned by the caller; this class only reads it and routes changes
 * through viewModel.
 */
class ZoomOverlay(
    val zoomState: MutableState<ColorPaintUiState>,
    val viewModel: ColorSource,
    val items: SnapshotStateList<ColorGroup>,
    val selection: MutableState<ColorGroup?>,
    val rightSelection: MutableState<ColorGroup>,
    val listState: LazyListState,
    val leftSelection: MutableIntState,
    val colorView: ColorView,
    val rightButtonsLayout: MutableFloatState,
) : AnimatedContent {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top
        ) {
            // Later children draw on top, so TopBarRecompose covers the zoom icon where they
            // overlap; both are pinned to the bottom-end corner.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomEnd) {

                // The close icon exists only while zoom is visible; tapping it calls
                // viewModel.onZoomClose() and does not change zoomState directly.
                if (zoomState.value.visible) {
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
                            .withClick { viewModel.onZoomClose() }
                    )
                }

                // Both values are stored as percentages and divided by 100 here, so a zoomScale of
                // 150 becomes 1.5 and a giftShowRate of 40 becomes 0.4.
                TopBarRecompose(
                    zoomProgress = zoomState.value.zoomScale / 100f,
                    scrollY = zoomState.value.scrollOffset,
                    zoomRangeRatio = RemoteConfigManager.giftShowRate / 100f
                )
            }
            // The warm gray background spans the full width behind the color list and the row
            // below it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(color = AppColors.colorWarmGray, shape = RectangleShape),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The width is written in pixels after every layout pass, so rightButtonsLayout
                // follows the list's current width rather than a fixed value.
                ColorGroupList(
                    items = items,
                    selection = selection,
                    rightSelection = rightSelection,
                    listState = listState,
                    leftSelection = leftSelection,
                    onSelect = { index -> viewModel.onSelect(index, colorView, selection, leftSelection) },
                    onRetryClick = { viewModel.onRetry(items) },
                    modifier = Modifier.onGloballyPositioned { layoutCoords ->
                        rightButtonsLayout.floatValue = layoutCoords.size.width.toFloat()
                    })
                ILill1111LIIi.i1lLLiILI(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(vertical = 3.dp)
                )
            }
        }
    }

}
