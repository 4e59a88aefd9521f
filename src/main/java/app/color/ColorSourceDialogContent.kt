/*
 * Builds the body of a finished-artwork dialog: a row of replay, delete and close icons, a framed
 * preview of the artwork, and share and save buttons underneath. The class holds State handles
 * rather than plain values, so each recomposition reads the current palette, render status and
 * visibility flag. Taps on the top icons only set the caller's MutableState flags to true, and the
 * caller reacts to them. Taps on the preview and the bottom buttons go to ColorDetailViewModel
 * handlers, and the share and save handlers get both the share and save states. After
 * construction, the instance is called like a composable function through invoke.
 */
package app.color

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics

import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

import app.paint.ui.ResourcePainters as ImageResources
import com.melnelia.mandalacolor.R.dimen as DimenIds
import app.cache3.DrawableResources
import app.cache3.StringResources
import app.theme.ColorPaletteHolder
import app.compose.clickable.noRippleClickable
import app.compose.modifier.rippleClickable
import app.color.model.PaletteManager
import app.paint.ui.PaintEditState
import app.paint.ui.RenderStatus as RenderPhase
import app.colorgame.ColorGameStats
import app.dialog.bottomButton
import canvas.PaintCanvas

internal class ColorSourceDialogContent(
    private val replayVisible: MutableState<Boolean>,
    private val deleteVisible: MutableState<Boolean>,
    private val closeVisible: MutableState<Boolean>,
    private val colorView: ColorView,
    private val sourceData: ColorSourceData?,
    private val actions: ColorDetailViewModel,
    private val renderState: State<PaletteManager?>,
    private val uiState: State<PaintEditState>,
    private val contentVisible: State<Boolean>,
    private val colorDetail: ColorDetail,
    private val detailExpanded: MutableState<Boolean>,
    private val shareState: MutableState<Boolean>,
    private val saveState: MutableState<Boolean>
) {

    /**
     * Declared as operator so callers can write content() inside their own composition. Reading
     * .value on the State fields below subscribes this composition, so a change in any of them
     * recomposes the dialog body.
     */
    @Composable
    operator fun invoke() {
        // Every chain below starts again from this empty Modifier, so the padding, size and click
        // settings of one icon never carry over to another.
        val modifier = Modifier
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The replay and delete icons are both aligned TopStart and are told apart only by
            // their different start paddings. The close icon is aligned TopEnd, so all three share
            // one Box layer instead of a Row.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // A tap sets replayVisible to true and nothing here sets it back, so the owner of
                // that state must reset it. Color.Unspecified keeps the drawable's own colors
                // instead of tinting it.
                ImageResources.painterForResource(DrawableResources.icon_replay)
                    .let { painter ->
                        Icon(
                            painter = painter,
                            contentDescription = null,
                            modifier = modifier
                                .semantics { }
                                .align(Alignment.TopStart)
                                .padding(
                                    start = dimensionResource(DimenIds.continue_dialog_replay_start),
                                    top = dimensionResource(DimenIds.continue_dialog_icon_margin)
                                )
                                .size(dimensionResource(DimenIds.delete_dialog_icon_size))
                                .noRippleClickable { replayVisible.value = true },
                            tint = Color.Unspecified
                        )
                    }

                // Same pattern as replay, but with the delete start padding so it sits to the
                // right of the replay icon. It raises deleteVisible.
                ImageResources.painterForResource(DrawableResources.icon_delete)
                    .let { painter ->
                        Icon(
                            painter = painter,
                            contentDescription = null,
                            modifier = modifier
                                .semantics { }
                                .align(Alignment.TopStart)
                                .padding(
                                    start = dimensionResource(DimenIds.continue_dialog_delete_start),
                                    top = dimensionResource(DimenIds.continue_dialog_icon_margin)
                                )
                                .size(dimensionResource(DimenIds.delete_dialog_icon_size))
                                .noRippleClickable { deleteVisible.value = true },
                            tint = Color.Unspecified
                        )
                    }

                // Uses the same dimension for the top and end margins, so the close icon sits the
                // same distance from both edges of the row.
                ImageResources.painterForResource(DrawableResources.icon_close)
                    .let { painter ->
                        Icon(
                            painter = painter,
                            contentDescription = null,
                            modifier = modifier
                                .align(Alignment.TopEnd)
                                .padding(
                                    top = dimensionResource(DimenIds.continue_dialog_icon_margin),
                                    end = dimensionResource(DimenIds.continue_dialog_icon_margin)
                                )
                                .size(dimensionResource(DimenIds.delete_dialog_icon_size))
                                .noRippleClickable { closeVisible.value = true },
                            tint = Color.Unspecified
                        )
                    }
            }

            // The gap below the icon row reuses the icon margin.
            Spacer(
                modifier = Modifier.height(dimensionResource(DimenIds.continue_dialog_icon_margin))
            )

            // The order of the modifiers matters. The shadow uses the continue_dialog_color_round
            // shape, the first clip and the background use paint_item_round, and then padding
            // insets the content. The second clip and the border use paint_item_border_round,
            // which draws a grey frame inside that padding. All children are clipped to this inner
            // rounded shape.
            Box(
                modifier = modifier
                    .size(dimensionResource(DimenIds.continue_dialog_color_size))
                    .shadow(
                        elevation = dimensionResource(DimenIds.continue_dialog_color_elevation),
                        shape = RoundedCornerShape(dimensionResource(DimenIds.continue_dialog_color_round))
                    )
                    .clip(RoundedCornerShape(dimensionResource(DimenIds.paint_item_round)))
                    .background(ColorPaletteHolder.AppColors.PaintItemBackground, RectangleShape)
                    .padding(dimensionResource(DimenIds.paint_item_padding))
                    .clip(RoundedCornerShape(dimensionResource(DimenIds.paint_item_border_round)))
                    .border(
                        width = dimensionResource(DimenIds.paint_item_border),
                        color = Color(0xFF555555),
                        shape = RoundedCornerShape(dimensionResource(DimenIds.paint_item_border_round))
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The canvas is composed only when a palette exists and the render status is not
                // ReleaseRenderView. When the status switches to ReleaseRenderView, PaintCanvas
                // leaves the composition. The replay flag is passed as true.
                renderState.value?.let { palette ->
                    if (uiState.value.renderStatus != RenderPhase.ReleaseRenderView) {
                        PaintCanvas(
                            modifier = Modifier.fillMaxSize(),
                            colorView = colorView,
                            paintRecord = palette,
                            sourceData = sourceData,
                            backgroundColor = ColorPaletteHolder.colorWhite,
                            paintCallback = actions.drawHelper,
                            renderCallback = actions.mraidBridge,
                            replay = true
                        )
                    }
                }

                // The enter transition depends on the render status. When the status is
                // ReleaseRenderView and the canvas has been removed, the background appears at
                // once. Otherwise it fades in over 500 ms. With ExitTransition.None, hiding the
                // background is immediate.
                androidx.compose.animation.AnimatedVisibility(
                    visible = contentVisible.value,
                    modifier = Modifier.fillMaxSize(),
                    enter = if (uiState.value.renderStatus == RenderPhase.ReleaseRenderView) {
                        EnterTransition.None
                    } else {
                        fadeIn(animationSpec = tween(500))
                    },
                    exit = ExitTransition.None,
                ) {
                    // Constructs the background for this detail and calls it with the
                    // AnimatedVisibility scope as its argument.
                    WatermarkBackground(colorDetail)(this)
                }

                // This full-size Spacer is composed after the canvas and the background, so it
                // lies above them and catches taps anywhere on the preview. Those taps go to
                // onPreviewClick with a ripple.
                Spacer(
                    modifier = modifier
                        .fillMaxSize()
                        .rippleClickable(onClick = actions::onPreviewClick)
                )

                // The watermark overlay exists only when hasWaterMark is true for this detail.
                // Unlike the background, it always fades in over 500 ms, whatever the render
                // status.
                if (ColorGameStats.hasWaterMark(colorDetail)) {
                    androidx.compose.animation.AnimatedVisibility(
                        visible = contentVisible.value,
                        modifier = modifier.align(Alignment.BottomCenter),
                        enter = fadeIn(animationSpec = tween(500)),
                        exit = ExitTransition.None,
                    ) {
                        // The overlay sits at the bottom centre, above the click-catching Spacer,
                        // and receives detailExpanded so it can read or change that shared flag.
                        WatermarkContent(
                            colorDetail,
                            sourceData!!,
                            detailExpanded
                        )(this)
                    }
                }
            }

            // Vertical gap between the preview and the buttons.
            Spacer(modifier = Modifier.height(dimensionResource(DimenIds.continue_dialog_button_top)))

            Row {
                // The share handler gets both shareState and saveState, not only its own flag.
                bottomButton(
                    iconRes = DrawableResources.icon_share,
                    textRes = StringResources.complete_share,
                    onClickItem = { actions.onShareClick(shareState, saveState) },
                    modifier = modifier.semantics { }
                )

                // Horizontal gap between the share and save buttons.
                Spacer(modifier = Modifier.width(dimensionResource(DimenIds.completed_bottom_button_margin)))

                // The save button mirrors the share button and passes the same two states to
                // onSaveClick.
                bottomButton(
                    iconRes = DrawableResources.icon_save,
                    textRes = StringResources.complete_save,
                    onClickItem = { actions.onSaveClick(shareState, saveState) },
                    modifier = modifier.semantics { }
                )
            }

            // Bottom padding below the button row, inside the Column.
            Spacer(modifier = Modifier.height(dimensionResource(DimenIds.continue_dialog_button_bottom)))
        }
    }
}
