/*
 * Builds the body of a continue dialog for a saved coloring, with three icons along the top, a
 * framed preview of the work and a continue button. The class takes state holders through its
 * constructor, and invoke draws the layout, so the instance is called as a function from inside a
 * composable. The icons only write true into replayFlag, deleteFlag or closeFlag, and whoever owns
 * those states reacts to them. The continue button clears showState and then hands colorDetail and
 * colorSource to the view model's continueColoring. The preview reads visibleState and
 * renderStatus, so changes to either recompose it.
 */
package app.color

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.melnelia.mandalacolor.R
import app.compose.clickable.clickableItem as areaClickable
import app.compose.clickable.clickableItem as iconClickable
import app.paint.ui.PaintEditState
import app.paint.ui.RenderStatus as RenderViewAction
import app.color.model.PaletteManager
import app.theme.ColorPaletteHolder.AppColors
import app.paint.ui.IndexedButtonDefault as DialogButton
import app.paint.ui.ResourcePainters
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

/**
 * Takes State and MutableState handles rather than plain values, so each .value read inside invoke
 * subscribes this composition to later changes. The three flags and showState are only written
 * here and never read.
 */
internal class ContinueDialogContent(
    private val showState: MutableState<Boolean>,
    private val controller: ColorDetailViewModel,
    private val colorDetail: ColorDetail,
    private val replayFlag: MutableState<Boolean>,
    private val deleteFlag: MutableState<Boolean>,
    private val closeFlag: MutableState<Boolean>,
    private val colorView: ColorView?,
    private val colorSource: ColorSourceData,
    private val renderState: State<PaletteManager?>,
    private val renderStatus: State<PaintEditState>,
    private val visibleState: State<Boolean>
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The replay and delete icons both align TopStart and differ only in start padding, so
            // their horizontal positions come from the continue_dialog_replay_start and
            // continue_dialog_delete_start dimensions. The close icon aligns TopEnd.
            Box(Modifier.fillMaxWidth()) {
                val painter = ResourcePainters.painterForResource(R.drawable.icon_replay)

                // Padding comes before size and the click handler comes after size, so the
                // tappable area is exactly delete_dialog_icon_size and does not include the
                // margin. Color.Unspecified leaves the drawable's own colors untinted.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .semantics { role = Role.Button }
                        .align(Alignment.TopStart)
                        .padding(
                            top = dimensionResource(R.dimen.continue_dialog_icon_margin),
                            start = dimensionResource(R.dimen.continue_dialog_replay_start)
                        )
                        .size(dimensionResource(R.dimen.delete_dialog_icon_size))
                        .iconClickable {
                            // Only raises the flag. Nothing in this class sets it back to false.
                            replayFlag.value = true
                        },
                    tint = Color.Unspecified
                )
                Icon(
                    painter = ResourcePainters.painterForResource(R.drawable.icon_delete),
                    contentDescription = null,
                    modifier = Modifier
                        .semantics { role = Role.Button }
                        .align(Alignment.TopStart)
                        .padding(
                            top = dimensionResource(R.dimen.continue_dialog_icon_margin),
                            start = dimensionResource(R.dimen.continue_dialog_delete_start)
                        )
                        .size(dimensionResource(R.dimen.delete_dialog_icon_size))
                        .iconClickable {
                            // Raises the delete flag and leaves showState alone, so any
                            // confirmation or removal happens wherever deleteFlag is observed.
                            deleteFlag.value = true
                        },
                    tint = Color.Unspecified
                )
                Icon(
                    painter = ResourcePainters.painterForResource(R.drawable.icon_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            top = dimensionResource(R.dimen.continue_dialog_icon_margin),
                            end = dimensionResource(R.dimen.continue_dialog_icon_margin)
                        )
                        .size(dimensionResource(R.dimen.delete_dialog_icon_size))
                        .iconClickable {
                            // Closing does not touch showState here. Hiding the dialog depends on
                            // whoever observes closeFlag.
                            closeFlag.value = true
                        },
                    tint = Color.Unspecified
                )
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.continue_dialog_icon_margin)))
            // The shadow uses continue_dialog_color_round corners, while the outer clip uses
            // paint_item_round. The background fills the outer frame, and the padding then insets
            // the inner clip and the border, which is drawn with a fixed color literal, so the
            // framed area sits paint_item_padding inside the background.
            Box(
                Modifier
                    .size(dimensionResource(R.dimen.continue_dialog_color_size))
                    .shadow(
                        dimensionResource(R.dimen.continue_dialog_color_elevation),
                        RoundedCornerShape(dimensionResource(R.dimen.continue_dialog_color_round))
                    )
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.paint_item_round)))
                    .background(AppColors.PaintItemBackground)
                    .padding(dimensionResource(R.dimen.paint_item_padding))
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.paint_item_border_round)))
                    .border(
                        dimensionResource(R.dimen.paint_item_border),
                        Color(0xFF555555),
                        RoundedCornerShape(dimensionResource(R.dimen.paint_item_border_round))
                    )
            ) {
                // The render view is kept only until it is asked to release
                /* ColorRenderView (the live render of the palette) and the view model's renderSettings /
                   renderHandler stand nowhere in this tree; the preview is the work's picture below.
                if (renderState.value != null &&
                    renderStatus.value.renderStatus != RenderViewAction.ReleaseRenderView
                ) {
                    // Composed only while a palette manager exists and release has not been
                    // requested. When release is requested, the render view leaves composition
                    // even if renderState still holds a value.
                    ColorRenderView(
                        Modifier.fillMaxSize(),
                        colorView,
                        renderState.value,
                        colorSource,
                        AppColors.RenderViewBackground,
                        renderSettings = controller.renderSettings,
                        renderHandler = controller.renderHandler,
                        interactive = true
                    )
                }
                */
                // Enter transition is skipped once the render view is asked to release, so the
                // detail appears at once instead of fading in over a box whose render view is no
                // longer drawn. Exit is always instant.
                androidx.compose.animation.AnimatedVisibility(
                    visible = visibleState.value,
                    modifier = Modifier.fillMaxSize(),
                    enter = if (renderStatus.value.renderStatus == RenderViewAction.ReleaseRenderView) {
                        EnterTransition.None
                    } else {
                        // Alpha goes from 0 to 1 over 500 ms. The enter transition only plays when
                        // visibleState changes from false to true. If visibleState is already true
                        // on first composition, the content is shown without any fade.
                        fadeIn(tween(500))
                    },
                    exit = ExitTransition.None,
                ) {
                    // WatermarkBackground(colorDetail) is built again on each recomposition of
                    // this block and is invoked with the AnimatedVisibilityScope as its argument.
                    WatermarkBackground(colorDetail)(this)
                }
                // Transparent overlay that takes clicks on the whole preview
                Spacer(Modifier.fillMaxSize().areaClickable(onClick = { controller.onPreviewClick() }))
            }
            // Vertical gap between the preview frame and the continue button, set by
            // continue_dialog_button_top.
            Spacer(Modifier.height(dimensionResource(R.dimen.continue_dialog_button_top)))
            // The index argument is a string resource id for the label. In the click handler,
            // showState is cleared before continueColoring is called, so the dialog is already
            // marked hidden even if that call fails.
            DialogButton(
                index = R.string.dialog_continue_button,
                animationDuration = 500L,
                modifier = Modifier.size(
                    dimensionResource(R.dimen.continue_dialog_button_width),
                    dimensionResource(R.dimen.continue_dialog_button_height)
                ),
                onClick = {
                    showState.value = false
                    controller.continueColoring(colorDetail, colorSource)
                }
            )
            // Bottom margin below the button, taken from continue_dialog_button_bottom, so the
            // dialog content does not end flush with the button.
            Spacer(Modifier.height(dimensionResource(R.dimen.continue_dialog_button_bottom)))
        }
    }
}
