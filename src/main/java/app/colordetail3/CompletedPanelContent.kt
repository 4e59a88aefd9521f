/*
 * Lays out the completed-picture screen inside a ConstraintLayout: the top bar is pinned to the
 * parent's top, the picture card is centred, the completed label and the piece count row stack
 * above the card, and the bottom bar sits below it. Data comes in through State and MutableState
 * holders. Reading uiState, paintRecord and contentVisible during composition ties the screen to
 * them, and the tap handlers either set dialog flags to true or run callbacks built from
 * viewModel. Inside the card, layers are drawn in this order: the replaying canvas, the
 * colour-detail overlay, the play or download control, a tap-catching spacer and an optional
 * watermark.
 */
package app.colordetail3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.colordetail3.model.PaintEvent
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import canvas.PaintCanvas
import app.dialog.bottomBar as CompletedBottomBar
import app.dialog.TopBar as CompletedTopBar
import app.compose.clickable.noRippleClickable
import app.color.model.PaletteManager
import com.melnelia.mandalacolor.R
import selnoVio.ButtonState
import selnoVio.CompleteUiState
import selnoVio.GameState
import app.theme.AppColors
import app.theme.AppTypography
import app.paint.ui.drawResourceImage as PlayStateIcon
import androidx.compose.ui.platform.LocalDensity
import com.melnelia.mandalacolor.R as DimensR

/**
 * Color(ULong) takes Compose's packed colour representation, so each AppColors value is passed
 * through as that packed form rather than as an ARGB int.
 */
private val colorIvory = Color(AppColors.colorIvory.toULong())
private val colorDarkBlue = Color(AppColors.colorNavInactive.toULong())
private val colorSecondaryText = Color(AppColors.colorNavMuted.toULong())
private val colorTabActive = Color(AppColors.colorTabActive.toULong())
/**
 * One font family is shared by every text on this screen.
 */
private val rubikFontFamily = AppTypography.rubikFontFamily

/**
 * As an extension on ConstraintLayoutScope, this can only be called from a ConstraintLayout
 * content lambda, which supplies createRefs and constrainAs.
 */
@Composable
// Recomposed only with the ConstraintLayout's content, which resets the scope: on its own, each recomposition's
// createRefs made new refs that the layout never measured (the bottom bar fell over the top bar's delete icon).
@NonRestartableComposable
internal fun ConstraintLayoutScope.CompletedPanelContent(
    viewModel: PaintViewModel,
    topBarDialogVisible: MutableState<Boolean>,
    uiState: State<CompleteUiState>,
    colorView: ColorView,
    sourceData: ColorSourceData,
    paintRecord: State<PaletteManager?>,
    contentVisible: State<Boolean>,
    colorDetail: ColorDetail,
    overlayState: MutableState<Boolean>,
    primaryActionState: MutableState<Boolean>,
    secondaryActionState: MutableState<Boolean>,
    bottomDialogVisible: MutableState<Boolean>
) {
    // Five refs, one per constrained child below; each is bound exactly once through constrainAs.
    val (topBarRef, countRowRef, pictureLabelRef, paintRef, bottomBarRef) = createRefs()

    // These three dimensions are the margins of the vertical chain built around the centred card.
    val bottomButtonTop = dimensionResource(R.dimen.completed_bottom_button_top)
    val labelCompleteBottom = dimensionResource(R.dimen.completed_label_complete_bottom)
    val labelNumBottom = dimensionResource(R.dimen.completed_label_num_bottom)

    // The first callback does nothing; the second only sets the dialog flag to true, and nothing
    // in this function sets it back to false.
    CompletedTopBar(
        Modifier.constrainAs(topBarRef) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        },
        { NoOpCallback.INSTANCE.invoke() },
        { topBarDialogVisible.value = true }
    )

    // Piece count row
    Row(
        modifier = Modifier.constrainAs(countRowRef) {
            // The row hangs off the label, which hangs off the card, so its height on screen
            // follows from the card's. Example: card top = centre − size/2, label bottom = card
            // top − labelCompleteBottom, row bottom = label top − labelNumBottom.
            bottom.linkTo(pictureLabelRef.top, margin = labelNumBottom)
            centerHorizontallyTo(parent)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The font size is a dp dimension converted to sp through LocalDensity, so the rendered
        // size follows the dp value rather than the user's font scale.
        Text(
            text = stringResource(R.string.completed_number_of_pieces),
            modifier = Modifier.semantics {},
            style = TextStyle(
                color = colorIvory,
                fontSize = with(LocalDensity.current) { dimensionResource(DimensR.dimen.dp_20).toSp() },
                fontWeight = FontWeight.Bold,
                fontFamily = rubikFontFamily
            )
        )
        // Shows the piece count next to the caption; its colour is a literal instead of an
        // AppColors entry.
        Text(
            text = uiState.value.piecesNum.toString(),
            modifier = Modifier.semantics {},
            style = TextStyle(
                color = Color(0xFFFFB348),
                fontSize = with(LocalDensity.current) { dimensionResource(DimensR.dimen.dp_20).toSp() },
                fontWeight = FontWeight.Bold,
                fontFamily = rubikFontFamily
            )
        )
    }

    // completedNum is passed as the format argument of the string resource.
    Text(
        text = stringResource(R.string.completed_picture, uiState.value.completedNum),
        modifier = Modifier
            .semantics {}
            .constrainAs(pictureLabelRef) {
                bottom.linkTo(paintRef.top, margin = labelCompleteBottom)
                centerHorizontallyTo(parent)
            },
        style = TextStyle(
            color = colorSecondaryText,
            fontSize = with(LocalDensity.current) { dimensionResource(DimensR.dimen.dp_13).toSp() },
            fontWeight = FontWeight.Medium,
            fontFamily = rubikFontFamily
        )
    )

    // Picture card
    Box(
        modifier = Modifier
            .constrainAs(paintRef) { centerTo(parent) }
            .shadow(
                dimensionResource(R.dimen.completed_paint_bg_elevation),
                RoundedCornerShape(dimensionResource(R.dimen.completed_paint_bg_round))
            )
            .size(dimensionResource(R.dimen.completed_paint_bg_size))
            .background(
                colorDarkBlue,
                RoundedCornerShape(dimensionResource(R.dimen.completed_paint_bg_round))
            )
    ) {
        // The inner box is inset by completed_paint_margin and clipped to the same corner radius
        // as the card, so every layer below stays inside the rounded area.
        Box(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.completed_paint_margin))
                .fillMaxSize()
                .clip(RoundedCornerShape(dimensionResource(R.dimen.completed_paint_bg_round)))
        ) {
            // The canvas needs a non-null record. When the state changes to ReleaseRenderView, the
            // canvas leaves composition while the overlay above can stay.
            if (paintRecord.value != null) {
                // replay = true hands the record to PaintCanvas for replay, not for fresh
                // painting.
                if (uiState.value.state != GameState.ReleaseRenderView) {
                    PaintCanvas(
                        modifier = Modifier.fillMaxSize(),
                        colorView = colorView,
                        paintRecord = paintRecord.value,
                        sourceData = sourceData,
                        backgroundColor = colorDarkBlue,
                        paintCallback = viewModel.paintCallback,
                        renderCallback = viewModel.renderCallback,
                        replay = true
                    )
                }
            }

            // exit is None, so the detail overlay vanishes at once when contentVisible turns
            // false.
            AnimatedVisibility(
                visible = contentVisible.value,
                modifier = Modifier.fillMaxSize(),
                enter = if (uiState.value.state == GameState.ReleaseRenderView) {
                    // When the render view is being released, the overlay appears instantly
                    // instead of fading in over the canvas that is going away.
                    EnterTransition.None
                } else {
                    // Otherwise the overlay fades in over 500 ms.
                    fadeIn(tween(500))
                },
                exit = ExitTransition.None,
                content = colorDetailVisibilityContent(colorDetail)
            )

            // Play button, or a progress ring while the audio is downloading
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(dimensionResource(R.dimen.completed_play_button_margin))
                    .size(dimensionResource(R.dimen.completed_play_button_size))
            ) {
                // downloadProgress is remembered inside this branch, so it starts again at 0 each
                // time the state re-enters Download.
                if (uiState.value.buttonState == ButtonState.Download) {
                    val downloadProgress = remember { mutableFloatStateOf(0f) }
                    // This animates toward the target set below, from 0 to 1 over 3000 ms with
                    // ease-in-out. The ring's fill is driven only by elapsed time and not by any
                    // download figure.
                    val animatedProgress by animateFloatAsState(
                        downloadProgress.floatValue,
                        animationSpec = tween(3000, easing = EaseInOut),
                        label = ""
                    )
                    // Keyed on Unit, this runs once per entry into the branch; raising the target
                    // after the first frame is what starts the 0→1 animation.
                    LaunchedEffect(Unit) {
                        downloadProgress.floatValue = 1f
                    }
                    // gapSize 0.dp with StrokeCap.Butt draws the filled arc and the track as one
                    // unbroken ring.
                    CircularProgressIndicator(
                        progress = { animatedProgress },
                        modifier = Modifier.fillMaxSize(),
                        color = colorDarkBlue,
                        trackColor = colorTabActive,
                        strokeCap = StrokeCap.Butt,
                        gapSize = 0.dp
                    )
                } else {
                    // Receives both drawables and whether buttonState is Play; the choice of icon
                    // is made inside drawResourceImage.
                    PlayStateIcon(
                        R.drawable.icon_play,
                        Modifier.fillMaxSize(),
                        R.drawable.icon_stop,
                        R.drawable.icon_play,
                        uiState.value.buttonState == ButtonState.Play,
                        true,
                        0f,
                        ContentScale.Fit
                    )
                }
            }

            // Transparent layer over the picture that handles taps
            Spacer(Modifier.fillMaxSize().noRippleClickable { ResultActionCallback(viewModel, colorDetail, sourceData, 0).invoke() })

            // Drawn after the tap-catching spacer, the watermark sits above it, so taps on the
            // watermark reach it first and not the spacer.
            if (uiState.value.waterMark) {
                AnimatedVisibility(
                    visible = contentVisible.value,
                    modifier = Modifier.align(Alignment.TopEnd),
                    enter = fadeIn(tween(500)),
                    exit = ExitTransition.None
                ) {
                    // overlayState is passed down so the watermark content can change it.
                    WatermarkContent(colorDetail, sourceData, overlayState)
                }
            }
        }
    }

    // The first two actions build ColorActionCallback with indexes 0 and 1 over the same pair of
    // state holders; the third only opens the bottom dialog.
    CompletedBottomBar(
        Modifier.constrainAs(bottomBarRef) {
            // Anchored to the card's bottom, the bar moves with the card just as the label and row
            // above it do.
            top.linkTo(paintRef.bottom, margin = bottomButtonTop)
            centerHorizontallyTo(parent)
        },
        { ColorActionCallback(viewModel, primaryActionState, secondaryActionState, 0).invoke() },
        { ColorActionCallback(viewModel, primaryActionState, secondaryActionState, 1).invoke() },
        { bottomDialogVisible.value = true }
    )
}
