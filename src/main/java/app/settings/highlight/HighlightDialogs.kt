/*
 * Shows a bottom-aligned highlight dialog and a row of selectable highlight swatches.
 * HighlightDialog renders only while the caller's showDialog is true. It keeps two remembered
 * states, isSelected and selectedShadowType: isSelected feeds the Dialog's show flag, and both are
 * handed with onConfirmClick to HighlightDeleteDialogContent. Dismissing writes false back to
 * showDialog, so the next recomposition returns early. HighlightColorRow holds no state of its
 * own: it draws four circular swatches, borders the one equal to selectedColor, and reports taps
 * through onSelect, so the caller must pass the chosen type back in to move the border.
 */
package app.settings.highlight

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import app.cache3.AppResources
import app.color.model.ShadowType
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.ui.res.painterResource
import privacy.consent.AppContextHolder
import app.paint.ui.DialogAlignment
import app.paint.ui.Dialog
import androidx.compose.runtime.LaunchedEffect
import app.paint.ui.WindowProperties
import app.theme.AppColors

/**
 * Namespace object grouping the highlight composables; it holds no fields.
 */
object HighlightDialogs {
    @Composable
    fun HighlightDialog(
        selectedType: ShadowType,
        showDialog: MutableState<Boolean>,
        onConfirmClick: (ShadowType) -> Unit,
    ){
        // Returning before the remember calls drops both states from composition when the dialog
        // closes, so the next opening starts with isSelected false and selectedShadowType reseeded
        // from selectedType.
        if(!showDialog.value) return

        val isSelected = remember { mutableStateOf(false) }
        // Not keyed on selectedType, so a new selectedType passed in while the dialog is open does
        // not replace the working copy.
        val selectedShadowType = remember { mutableStateOf(selectedType) }

        // Full width, colorError background, with only the top corners rounded by
        // continue_dialog_round; Color(ULong) reads the value as Compose's packed color form.
        Dialog(
            modifier = Modifier.fillMaxWidth().background(
                color = Color(AppColors.colorError.toULong()),
                shape = RoundedCornerShape(
                    topStart = dimensionResource(AppResources.continue_dialog_round),
                    topEnd = dimensionResource(AppResources.continue_dialog_round)
                )
            ),
            buttonClick = WindowProperties(DialogAlignment.BOTTOM, true, false),
            show = isSelected.value,
            onDismiss = { showDialog.value = false },
            content = {
                // Shown once composed, as ColorShareDialogHost does; closing clears isSelected.
                LaunchedEffect(Unit) { isSelected.value = true }
                HighlightDeleteDialogContent(isSelected, selectedShadowType, onConfirmClick)()
            }
        )
    }

    /**
     * Every swatch uses one rule: its border is colorSunset when its ShadowType equals
     * selectedColor and transparent otherwise, so at most one border is visible.
     */
    @Composable
    fun HighlightColorRow(
        selectedColor: ShadowType,
        onSelect: (ShadowType) -> Unit
    ){
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // takeIf yields MOSAIC_BLUE only when it equals selectedColor, else null and the elvis
            // picks transparent; with selectedColor = MOSAIC_GREY this border is transparent and
            // the grey one is sunset.
            val baseImgModifier = Modifier
                .size(dimensionResource(AppResources.highlight_dialog_item_img_size))
                .clip(CircleShape)
                .border(
                    width = dimensionResource(AppResources.highlight_dialog_item_img_border),
                    color = ShadowType.MOSAIC_BLUE.takeIf { it == selectedColor }?.let {
                        Color(AppColors.colorSunset.toULong())
                    } ?: Color(AppColors.colorTransparent.toULong()),
                    shape = CircleShape
                )

            // clickable comes after clip, so the press indication is drawn inside the circle.
            Image(
                painterResource(ShadowType.MOSAIC_BLUE.resId),
                null,
                baseImgModifier.clickable { onSelect.invoke(ShadowType.MOSAIC_BLUE) }
            )

            Spacer(
                modifier = Modifier.width(dimensionResource(AppResources.highlight_dialog_item_margin))
            )

            // Same chain as baseImgModifier, built inline for MOSAIC_GREY.
            Image(
                painterResource(ShadowType.MOSAIC_GREY.resId),
                null,
                Modifier
                    .size(dimensionResource(AppResources.highlight_dialog_item_img_size))
                    .clip(CircleShape)
                    .border(
                        width = dimensionResource(AppResources.highlight_dialog_item_img_border),
                        color = ShadowType.MOSAIC_GREY.takeIf { it == selectedColor }?.let {
                            Color(AppColors.colorSunset.toULong())
                        } ?: Color(AppColors.colorTransparent.toULong()),
                        shape = CircleShape
                    ).clickable { onSelect.invoke(ShadowType.MOSAIC_GREY) }
            )

            Spacer(
                modifier = Modifier.width(dimensionResource(AppResources.highlight_dialog_item_margin))
            )

            // Color resources resolve to 0 when unset or when they cannot be read.
            val blurColorRes = ShadowType.COLOR_BLUR.resId
            // A zero id skips the lookup, and both fallbacks give Color(0), a fully transparent
            // fill, so the swatch still shows its border and takes clicks.
            val blurColor = if (blurColorRes != 0) {
                try {
                    // A null theme resolves the color from the application context's resources,
                    // not from the composition's theme.
                    AppContextHolder.appContext.resources.getColor(blurColorRes, null)
                } catch (e: Throwable) {
                    0
                }
            } else {
                0
            }

            // An empty Spacer is the swatch; the RectangleShape background still shows as a circle
            // because clip(CircleShape) runs before it.
            Spacer(
                modifier = Modifier
                    .size(dimensionResource(AppResources.highlight_dialog_item_img_size))
                    .clip(CircleShape)
                    .background(
                        color = Color(blurColor),
                        shape = RectangleShape
                    )
                    .border(
                        width = dimensionResource(AppResources.highlight_dialog_item_img_border),
                        color = ShadowType.COLOR_BLUR.takeIf { it == selectedColor }?.let {
                            Color(AppColors.colorSunset.toULong())
                        } ?: Color(AppColors.colorTransparent.toULong()),
                        shape = CircleShape
                    )
                    .clickable { onSelect.invoke(ShadowType.COLOR_BLUR) }
            )

            Spacer(
                modifier = Modifier.width(dimensionResource(AppResources.highlight_dialog_item_margin))
            )

            // Same lookup and fallback as the blur color, for COLOR_GREY.
            val greyColorRes = ShadowType.COLOR_GREY.resId
            val greyColor = if (greyColorRes != 0) {
                try {
                    AppContextHolder.appContext.resources.getColor(greyColorRes, null)
                } catch (e: Throwable) {
                    0
                }
            } else {
                0
            }

            Spacer(
                modifier = Modifier
                    .size(dimensionResource(AppResources.highlight_dialog_item_img_size))
                    .clip(CircleShape)
                    .background(
                        color = Color(greyColor),
                        shape = RectangleShape
                    )
                    .border(
                        width = dimensionResource(AppResources.highlight_dialog_item_img_border),
                        color = ShadowType.COLOR_GREY.takeIf { it == selectedColor }?.let {
                            Color(AppColors.colorSunset.toULong())
                        } ?: Color(AppColors.colorTransparent.toULong()),
                        shape = CircleShape
                    )
                    .clickable { onSelect.invoke(ShadowType.COLOR_GREY) }
            )

        }

    }
}
