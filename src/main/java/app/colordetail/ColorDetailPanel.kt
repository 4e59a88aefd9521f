/*
 * Builds the replay panel for a finished coloring. A square card draws the artwork through
 * PaintCanvas in replay mode. Once the button state is no longer Download and a palette manager
 * exists, the detail overlay fades in over it, and so does the watermark control when a watermark
 * is present. A full-card tap layer sends taps to playOrStop, and a corner ring fills over three
 * seconds while the state is Download. The internal object adds a separate render extension that
 * wraps a share frame in a PanelContent bound to a CaptureController.
 */
package app.colordetail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Ease
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import com.melnelia.mandalacolor.R
import selnoVio.ButtonState
import app.compose.clickable.noRippleClickable
import app.color.model.PaletteManager
import app.colorview.ColorViewHolder
import canvas.PaintCanvas
import app.replay.ReplayListener
import app.theme.AppColors
import app.colordetail3.colorDetailVisibilityContent
import androidx.compose.ui.graphics.Color
import app.capture.CaptureController
import app.capture.PanelContent

// Card background of the replay panel and the track of its download ring.
private val ContentBackgroundColor = Color(AppColors.colorNavInactive.toULong())
private val ProgressTrackColor = Color(AppColors.colorTabActive.toULong())

/**
 * The button and watermark flags come in as State objects and are read during composition, so a
 * change to either recomposes the affected parts. The caller owns these states and the callbacks.
 */
@Composable
fun ColorDetailPanel(
    colorDetail: ColorDetail,
    colorSource: ColorSourceData?,
    paletteManager: PaletteManager?,
    colorView: ColorView,
    renderListener: ColorViewHolder,
    shareHandler: ReplayListener?,
    buttonState: State<ButtonState>,
    hadWaterMark: State<Boolean>,
    showRemoveWatermark: () -> Unit,
    playOrStop: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Whether the finished artwork overlays are shown
    val showDetail = remember(paletteManager) {
        // buttonState is read through its State, so this recomputes when the state changes.
        // paletteManager is a key of remember, so a new value rebuilds this derived state.
        derivedStateOf { buttonState.value != ButtonState.Download && paletteManager != null }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The column has the fixed pager content width, is centred at the top and takes the full
        // height. The card inside sits at its vertical centre.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .width(dimensionResource(R.dimen.share_or_save_pager_content_width))
                .fillMaxHeight()
        ) {
            // aspectRatio(1f) after fillMaxWidth makes the card a square as wide as the column.
            // The clip comes before the background, so the fill keeps the rounded corners.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .shadow(dimensionResource(R.dimen.share_or_save_pager_content_elevation))
                    .fillMaxWidth()
                    .aspectRatio(1.0f)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.share_or_save_color_round)))
                    .background(ContentBackgroundColor, RectangleShape)
            ) {
                // paletteManager is passed as the paint record even when it is null. In that case
                // showDetail stays false, so no overlay covers the canvas.
                PaintCanvas(
                    modifier = Modifier.fillMaxSize(),
                    colorView = colorView,
                    paintRecord = paletteManager,
                    sourceData = colorSource,
                    backgroundColor = ContentBackgroundColor,
                    paintCallback = shareHandler,
                    renderCallback = renderListener,
                    replay = true
                )

                // The overlay fades in over 500 ms. With ExitTransition.None it vanishes at once
                // when showDetail turns false, for example when the state returns to Download.
                AnimatedVisibility(
                    visible = showDetail.value,
                    modifier = Modifier.fillMaxSize(),
                    enter = fadeIn(animationSpec = tween(500)),
                    exit = ExitTransition.None,
                    content = colorDetailVisibilityContent(colorDetail)
                )

                // Keying remember on playOrStop keeps one lambda instance across recompositions
                // and swaps it only when the caller passes a new callback.
                val onPlayOrStop = remember(playOrStop) { { playOrStop() } }
                // The spacer is placed after the canvas and overlay, so it lies above them and
                // catches taps anywhere on the card without a ripple. The watermark comes later
                // still, so its own clicks land on top of this layer.
                Spacer(Modifier.fillMaxSize().noRippleClickable(onClick = onPlayOrStop))

                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(dimensionResource(R.dimen.completed_play_button_margin))
                        .size(dimensionResource(R.dimen.completed_play_button_size))
                ) {
                    // The ring exists only while the state is Download. Its whole subtree,
                    // including the remembered progress, leaves composition when the state
                    // changes.
                    if (buttonState.value == ButtonState.Download) {
                        // Progress starts at 0. Because it is remembered inside the branch,
                        // leaving Download and entering it again creates a fresh 0, so the fill
                        // starts over.
                        val progress = remember { mutableFloatStateOf(0.0f) }
                        val animatedProgress = animateFloatAsState(
                            targetValue = progress.floatValue,
                            animationSpec = tween(3000, easing = Ease),
                            label = ""
                        )
                        // LaunchedEffect(Unit) runs once each time the branch enters composition.
                        // It raises the target to 1 after the first frame, so animateFloatAsState
                        // tweens from 0 at the start to 1 after 3000 ms with Ease.
                        LaunchedEffect(Unit) {
                            progress.floatValue = 1.0f
                        }
                        // The lambda reads animatedProgress.value only when the indicator calls
                        // it. This keeps the per-frame value inside the indicator rather than in
                        // this composable.
                        val progressProvider = remember(animatedProgress) { { animatedProgress.value } }
                        CircularProgressIndicator(
                            progress = progressProvider,
                            modifier = Modifier.fillMaxSize(),
                            color = ContentBackgroundColor,
                            trackColor = ProgressTrackColor,
                            strokeCap = StrokeCap.Butt,
                            gapSize = 0.dp
                        )
                    }
                }

                // The watermark button needs a present watermark and the same showDetail condition
                // as the overlay, and it fades in with the same 500 ms timing.
                if (hadWaterMark.value) {
                    AnimatedVisibility(
                        visible = showDetail.value,
                        modifier = Modifier.align(Alignment.BottomEnd),
                        enter = fadeIn(animationSpec = tween(500)),
                        exit = ExitTransition.None
                    ) {
                        WatermarkContent(onClick = showRemoveWatermark)
                    }
                }
            }
        }
    }
}

/**
 * Because render is declared as a member extension, callers must bring this object into scope, for
 * example with(ColorDetailPanel) { detail.render(...) }.
 */
@Suppress("UnusedReceiverParameter")
internal object ColorDetailPanel {
    /**
     * Centres a PanelContent that is as wide as the pager content, full height and clipped to the
     * card's rounded corners, and binds it to captureController. ShareFrameContent receives the
     * ColorDetail receiver as detail, plus the watermark, time and colour states exactly as passed
     * in.
     */
    @Composable
    fun ColorDetail.render(
        hadWaterMark: State<Boolean>, totalTime: State<Int>,
        dominantColor: State<Color>, titleColor: State<Color>,
        showRemoveWatermark: () -> Unit, captureController: CaptureController,
        modifier: Modifier = Modifier
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            PanelContent(
                controller = captureController,
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(dimensionResource(R.dimen.share_or_save_pager_content_width))
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.share_or_save_color_round)))
            ) {
                ShareFrameContent(
                    colorState = dominantColor,
                    detail = this@render,
                    tipValue = totalTime,
                    tipColorState = titleColor,
                    showWatermark = hadWaterMark,
                    onWatermarkClick = showRemoveWatermark
                )
            }
        }
    }
}
