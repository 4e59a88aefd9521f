/*
 * Composes a shareable frame: a background filled with the current colour, a stretched frame
 * image, the painting at the top, a centred tip line at the bottom, and an optional clickable
 * watermark. Every dynamic input arrives as a State whose value is read during composition, so a
 * change to the colour, tip value, tip colour or watermark flag recomposes the frame. Children of
 * the Box stack in call order, so the watermark draws above everything else.
 */
package app.colordetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.melnelia.mandalacolor.R
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import app.compose.clickable.ClickModifiers
import app.paint.ui.drawColorPaint
import app.theme.AppTypography
import app.colordetail3.SemanticsTagFunction
import com.melnelia.mandalacolor.model.ColorDetail

@Composable
internal fun ShareFrameContent(
    colorState: State<Color>,
    detail: ColorDetail,
    tipValue: State<Any>,
    tipColorState: State<Color>,
    showWatermark: State<Boolean>,
    onWatermarkClick: () -> Unit,
) {
    // Shared by the Box and the frame image so both cover the full available space.
    val fillModifier = Modifier.fillMaxSize()

    Box(
        modifier = fillModifier.background(colorState.value, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // Drawn first inside the Box, so it sits under the painting, tips and watermark;
        // FillBounds stretches it to the Box without keeping the image's aspect ratio.
        Image(
            painter = painterResource(
                R.drawable.img_share_frame_2
            ),
            contentDescription = null,
            modifier = fillModifier,
            contentScale = ContentScale.FillBounds
        )
        // Pinned to the top centre and pushed down by a top padding, then given a fixed size from
        // resources; aspectRatio(1f) asks for a square area.
        drawColorPaint(
            colorDetail = detail,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = dimensionResource(R.dimen.share_or_save_pager_top_2))
                .size(dimensionResource(R.dimen.share_or_save_pager_size_2))
                .aspectRatio(1f)
        )
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The value held in tipValue is passed as the format argument of share_frame_tips, so
            // the tip text changes whenever that state changes.
            val tipsText = stringResource(
                id = R.string.share_frame_tips,
                tipValue.value
            )
            val tipStyle = TextStyle(
                color = tipColorState.value,
                fontSize = with(LocalDensity.current) {
                    // The text size is stored as a dimension resource in dp, so it is converted to
                    // sp using the current density.
                    dimensionResource(R.dimen.share_or_save_pager_tips_text_size).toSp()
                },
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.rubikFontFamily
            )
            Text(
                text = tipsText,
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.share_or_save_pager_tips_top_2))
                    .padding(horizontal = dimensionResource(R.dimen.share_or_save_pager_tips_horizontal_2)),
                style = tipStyle,
                textAlign = TextAlign.Center
            )
        }
        // The watermark is composed only while showWatermark is true; when it is false, the
        // watermark is left out of the tree entirely rather than hidden.
        if (showWatermark.value) {
            val watermarkPainter = painterResource(
                R.drawable.img_watermark
            )
            val watermarkModifier = Modifier
                .semantics(
                    mergeDescendants = false,
                    properties = { SemanticsTagFunction.WATERMARK_BUTTON_TAG(this) }
                )
                .size(
                    width = dimensionResource(R.dimen.completed_watermark_width),
                    height = dimensionResource(R.dimen.completed_watermark_height)
                )
            // remember keyed on onWatermarkClick keeps the same click lambda across recompositions
            // until a different callback is passed in.
            Image(
                painter = watermarkPainter,
                contentDescription = null,
                modifier = ClickModifiers.clickable(
                    watermarkModifier,
                    remember(onWatermarkClick) { { onWatermarkClick() } }
                )
            )
        }
    }
}
