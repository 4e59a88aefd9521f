/*
 * Renders the body of a dialog for choosing a highlight type and confirming it, driven by two
 * MutableState holders the caller owns. The dialog never opens itself: visibleState is only set to
 * false here, either by the corner close icon or after confirmation. The colour row reads
 * highlightState and writes each pick back into it. The continue button passes the value current
 * at click time to onDeleteConfirmed, then hides the dialog.
 */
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
import app.color.model.ShadowType
import androidx.compose.foundation.clickable
import androidx.compose.ui.platform.LocalDensity
import app.paint.ui.IndexedButton
import androidx.compose.ui.res.painterResource
import app.theme.AppColors
import app.theme.AppTypography
import ui.dimens.DimenIds

class HighlightDeleteDialogContent(
    val visibleState: MutableState<Boolean>,
    val highlightState: MutableState<ShadowType>,
    val onDeleteConfirmed: (ShadowType) -> Unit
) {
    @Composable
    operator fun invoke() {
        // TopStart places the full-width column at the top, and the close icon overrides that with
        // its own TopEnd alignment so it overlays the column's corner.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            val painter = painterResource(app.cache3.DrawableResources.icon_close)
            // Close icon in the corner dismisses the dialog
            Icon(
                painter = painter, contentDescription = null,
                modifier = Modifier.align(
                        Alignment.TopEnd
                    ).padding(dimensionResource(AppResources.delete_dialog_icon_margin)).size(
                        dimensionResource(AppResources.delete_dialog_icon_size)
                    ).clickable(onClick = remember { { visibleState.value = false } }),
                tint = Color.White
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(AppResources.delete_dialog_title_top)
                    )
                )
                // Dp.toSp divides by the current font scale, so the title stays at the dimension's
                // physical size whatever the user's text scale. For example, 24dp at a font scale
                // of 1.5 becomes 16sp, which renders as 24dp.
                Text(
                    text = stringResource(app.cache3.StringResources.settings_highlighted_areas),
                    style = TextStyle(
                        color = Color(AppColors.colorTabActive.toULong()),
                        fontSize = with(LocalDensity.current) { dimensionResource(DimenIds.dp_24).toSp() },
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppTypography.rubikFontFamily
                    )
                )
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(AppResources.highlight_dialog_title_bottom)
                    )
                )
                // Reading highlightState.value here subscribes this composition, so the row
                // redraws with the new selection after its setter lambda changes the state.
                HighlightDialogs.HighlightColorRow(
                    highlightState.value,
                    remember { { type: ShadowType -> highlightState.value = type } }
                )
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(AppResources.highlight_dialog_content_bottom)
                    )
                )
                // The lambda is rebuilt only when onDeleteConfirmed changes, and it reads
                // highlightState at click time rather than composition time.
                IndexedButton(
                    app.cache3.StringResources.settings_shadow_continue,
                    remember(onDeleteConfirmed) {
                        {
                            // Runs the callback before hiding the dialog, so the caller receives
                            // the selection while the dialog is still marked visible.
                            onDeleteConfirmed(highlightState.value)
                            visibleState.value = false
                        }
                    },
                    Modifier.size(
                        dimensionResource(AppResources.delete_dialog_button_width),
                        dimensionResource(AppResources.delete_dialog_button_height)
                    ),
                    500L,
                    true
                )
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(AppResources.highlight_dialog_button_bottom)
                    )
                )
            }
        }
    }
}
