/*
 * Draws a dialog body from the dialog_replay string resources: a close icon pinned to the
 * top-right corner and a centered column holding a title, a message and a button. Every size and
 * gap comes from a dimension resource. The caller owns showDialog and reads it to decide whether
 * this content is shown. Both controls close the dialog by writing false into it, but only the
 * button calls onReplay first.
 */
package ValneLix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.cache3.AppResources
import app.paint.ui.ScaleButtons
import app.compose.modifier.onClick
import app.paint.ui.ComposeComponents
import app.theme.AppColors
import app.theme.AppTypography
import app.coroutine.StreamUtils
import ui.dimens.DimensionRes

class DeleteDialogContent2(
    private val showDialog: MutableState<Boolean>,
    private val onReplay: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
        ) {
            // Color.Unspecified leaves the drawable's own colors untinted.
            Icon(
                painter = painterResource(AppResources.DrawableResources.icon_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(dimensionResource(AppResources.DimenIds.delete_dialog_icon_margin))
                    .size(dimensionResource(AppResources.DimenIds.delete_dialog_icon_size))
                    .onClick {
                        // Closes the dialog without calling onReplay.
                        showDialog.value = false
                    },
                tint = Color.Unspecified
            )

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Spacers set the gaps above the title, between the title and the message,
                // above the button and below it, each from its own dimension resource.
                Spacer(modifier = Modifier.height(dimensionResource(AppResources.DimenIds.delete_dialog_title_top)))

                Text(
                    text = stringResource(AppResources.StringResources.dialog_replay_title),
                    modifier = Modifier.semantics {
                        ComposeComponents.markAs(4)
                    },
                    style = TextStyle(
                        color = AppColors.colorNavInactive,
                        fontSize = StreamUtils.dpToSp(dimensionResource(DimensionRes.DimenIds.dp_24)),
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.rubikFontFamily
                    )
                )

                Spacer(modifier = Modifier.height(dimensionResource(AppResources.DimenIds.delete_dialog_title_bottom)))

                Text(
                    text = stringResource(AppResources.StringResources.dialog_replay_content),
                    style = TextStyle(
                        color = AppColors.colorNavMuted,
                        fontSize = StreamUtils.dpToSp(dimensionResource(DimensionRes.DimenIds.dp_16)),
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.rubikFontFamily
                    )
                )

                Spacer(modifier = Modifier.height(dimensionResource(AppResources.DimenIds.delete_dialog_content_bottom)))

                // onReplay runs before showDialog is cleared, so the callback starts while the
                // dialog is still open. If the callback throws, the assignment is skipped and the
                // dialog stays open.
                ScaleButtons.IndexedButtonDefault(
                    srcId = AppResources.StringResources.dialog_replay_button,
                    onClick = {
                        onReplay()
                        showDialog.value = false
                    },
                    modifier = Modifier
                        .semantics {
                            ComposeComponents.markAs(5)
                        }
                        .size(
                            dimensionResource(AppResources.DimenIds.delete_dialog_button_width),
                            dimensionResource(AppResources.DimenIds.delete_dialog_button_height)
                        )
                )

                // This bottom gap is inside the fillMaxSize column, so it only adds space when the
                // content is shorter than the dialog's height.
                Spacer(modifier = Modifier.height(dimensionResource(AppResources.DimenIds.delete_dialog_button_bottom)))
            }
        }
    }
}
