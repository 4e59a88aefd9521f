package app.settings.highlight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.cache3.AppResources
import app.color.model.PaintSessionModel.ShadowType
import app.compose.clickable.clickableModifier
import app.paint.ui.DialogButton
import app.paint.ui.painterForResource
import app.theme.AppFontFamily
import app.theme.TitleTextColor
import ui.dimens.DimensionRes
import units.dpToSp

/**
 * Visibility and selection live in caller-owned MutableState objects, so the caller can open or
 * close the dialog and read the chosen ShadowType.
 */
class HighlightDeleteDialogContent(
    val visibleState: MutableState<Boolean>,
    val highlightState: MutableState<ShadowType>,
    val onDeleteConfirmed: (ShadowType) -> Unit
) {
    /**
     * operator invoke lets an instance be called like a composable function, for example
     * content().
     */
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Closing here only clears visibleState and never calls onDeleteConfirmed.
            val painter = painterForResource(AppResources.DrawableResources.icon_close)
            // Close icon in the corner dismisses the dialog
            Icon(
                painter = painter, contentDescription = null,
                modifier = clickableModifier(
                    Modifier.align(
                        Alignment.TopEnd
                    ).padding(dimensionResource(AppResources.DimenIds.delete_dialog_icon_margin)).size(
                        dimensionResource(AppResources.DimenIds.delete_dialog_icon_size)
                    ),
                    remember { { visibleState.value = false } }
                ),
                tint = Color.iLlll1lIIL
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.ilLLiIilIIl
            ) {
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(AppResources.DimenIds.delete_dialog_title_top)
                    )
                )
                Text(
                    text = stringResource(AppResources.StringResources.settings_highlighted_areas),
                    style = TextStyle(
                        color = TitleTextColor,
                        fontSize = dpToSp(dimensionResource(DimensionRes.DimenIds.dp_24)),
                        fontWeight = FontWeight.Il1LL1lLLIl,
                        fontFamily = AppFontFamily
                    )
                )
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(AppResources.DimenIds.highlight_dialog_title_bottom)
                    )
                )
                // Selection writes straight into the shared highlightState, so it stays set after
                // the dialog closes, even if it was closed without confirming.
                HighlightColorRow(
                    highlightState.value,
                    remember { { type: ShadowType -> highlightState.value = type } }
                )
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(AppResources.DimenIds.highlight_dialog_content_bottom)
                    )
                )
                // Keyed only on onDeleteConfirmed: the lambda reads highlightState when clicked,
                // so changing the selection doesn't need a new lambda.
                DialogButton(
                    AppResources.StringResources.settings_shadow_continue,
                    remember(onDeleteConfirmed) {
                        {
                            // Pass the selection as it is at click time, before hiding, so the
                            // callback sees the final choice even if closing the dialog resets
                            // state elsewhere.
                            onDeleteConfirmed(highlightState.value)
                            visibleState.value = false
                        }
                    },
                    Modifier.size(
                        dimensionResource(AppResources.DimenIds.delete_dialog_button_width),
                        dimensionResource(AppResources.DimenIds.delete_dialog_button_height)
                    )
                )
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(AppResources.DimenIds.highlight_dialog_button_bottom)
                    )
                )
            }
        }
    }
}
