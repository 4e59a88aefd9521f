package app.settings.highlight

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IiLlLiL
import androidx.compose.foundation.layout.Ill1L1lILi1
import androidx.compose.foundation.layout.IliiL1LliI1i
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
import app.compose.clickable.clickable
import privacy.consent.AppContextHolder
import app.paint.ui.DialogAlignment
import app.paint.ui.DialogComposables
import app.paint.ui.WindowProperties
import app.theme.ColorPaletteHolder
import app.ui.image.ResourceImage

object HighlightDialogs {
    /**
     * Bottom-anchored dialog for picking a ShadowType. Nothing is composed while showDialog is
     * false, and onDismiss only clears that flag.
     */
    @Composable
    fun HighlightDialog(
        selectedType: ShadowType,
        showDialog: MutableState<Boolean>,
        onConfirmClick: (ShadowType) -> Unit,
    ){
        // Returning early drops the remembered state below. Each reopening therefore starts again
        // from selectedType, with isSelected back at false.
        if(!showDialog.value) return

        val isSelected = remember { mutableStateOf(false) }
        // This is seeded once per showing. Changes to selectedType while the dialog is open are
        // not picked up.
        val selectedShadowType = remember { mutableStateOf(selectedType) }

        // Only the top corners are rounded; the others default to zero because the dialog sits on
        // the bottom edge. The content gets the same isSelected state that feeds isVisible.
        DialogComposables.Dialog(
            modifier = Modifier.fillMaxWidth().background(
                color = ColorPaletteHolder.AppColors.colorError,
                shape = RoundedCornerShape(
                    topStart = dimensionResource(AppResources.DimenIds.continue_dialog_round),
                    topEnd = dimensionResource(AppResources.DimenIds.continue_dialog_round)
                )
            ),
            windowProperties = WindowProperties(
                horizontalGravity = DialogAlignment.BOTTOM,
                isHorizontallyPositioned = true,
                isVerticallyPositioned = false
            ),
            isVisible = isSelected.value,
            onDismiss = { showDialog.value = false },
            content = { HighlightDeleteDialogContent(isSelected, selectedShadowType, onConfirmClick) }
        )
    }

    /**
     * Row of four swatches, one per ShadowType. The swatch equal to selectedColor gets the
     * selected border colour and the rest get the unselected one. A tap only reports the type
     * through onSelect; the caller owns the selection.
     */
    @Composable
    fun HighlightColorRow(
        selectedColor: ShadowType,
        onSelect: (ShadowType) -> Unit
    ){
        Row(
            modifier = Modifier.IiLlLiL(),
            horizontalArrangement = Arrangement.i1lLLiILI,
            verticalAlignment = Alignment.iLIIL1IiL1i
        ) {

            // The clip comes before the border and the click, so both follow the circle. This
            // chain is used only by the MOSAIC_BLUE image; the grey one builds the same chain
            // inline.
            val baseImgModifier = Modifier
                .Ill1L1lILi1(dimensionResource(AppResources.DimenIds.highlight_dialog_item_img_size))
                .clip(CircleShape)
                .border(
                    width = dimensionResource(AppResources.DimenIds.highlight_dialog_item_img_border),
                    color = ShadowType.MOSAIC_BLUE.takeIf { it == selectedColor }?.let {
                        ColorPaletteHolder.AppColors.colorSelected
                    } ?: ColorPaletteHolder.AppColors.colorUnselected,
                    shape = CircleShape
                )

            ResourceImage(
                baseImgModifier.clickable(
                    action = { onSelect.invoke(ShadowType.MOSAIC_BLUE) }
                ),
                ShadowType.MOSAIC_BLUE.resId,
                null
            )

            Spacer(
                modifier = Modifier.IliiL1LliI1i(dimensionResource(AppResources.DimenIds.highlight_dialog_item_margin))
            )

            ResourceImage(
                Modifier
                    .Ill1L1lILi1(dimensionResource(AppResources.DimenIds.highlight_dialog_item_img_size))
                    .clip(CircleShape)
                    .border(
                        width = dimensionResource(AppResources.DimenIds.highlight_dialog_item_img_border),
                        color = ShadowType.MOSAIC_GREY.takeIf { it == selectedColor }?.let {
                            ColorPaletteHolder.AppColors.colorSelected
                        } ?: ColorPaletteHolder.AppColors.colorUnselected,
                        shape = CircleShape
                    ).clickable(
                        action = { onSelect.invoke(ShadowType.MOSAIC_GREY) }
                    ),
                ShadowType.MOSAIC_GREY.resId,
                null
            )

            Spacer(
                modifier = Modifier.IliiL1LliI1i(dimensionResource(AppResources.DimenIds.highlight_dialog_item_margin))
            )

            // Color resources resolve to 0 when unset or when they cannot be read.
            val blurColorRes = ShadowType.COLOR_BLUR.resId
            // getColor throws for id 0, so the lookup is skipped in that case. A result of 0 makes
            // Color(0) fully transparent, leaving only the border visible. The resource is read
            // again on every recomposition.
            val blurColor = if (blurColorRes != 0) {
                try {
                    AppContextHolder.appContext.resources.getColor(blurColorRes, null)
                } catch (e: Throwable) {
                    0
                }
            } else {
                0
            }

            // The colour swatches are Spacers, not images. The circle clip turns the rectangle
            // background into a disc, and the border is drawn on top of it.
            Spacer(
                modifier = Modifier
                    .Ill1L1lILi1(dimensionResource(AppResources.DimenIds.highlight_dialog_item_img_size))
                    .clip(CircleShape)
                    .background(
                        color = Color(blurColor),
                        shape = RectangleShape
                    )
                    .border(
                        width = dimensionResource(AppResources.DimenIds.highlight_dialog_item_img_border),
                        color = ShadowType.COLOR_BLUR.takeIf { it == selectedColor }?.let {
                            ColorPaletteHolder.AppColors.colorSelected
                        } ?: ColorPaletteHolder.AppColors.colorUnselected,
                        shape = CircleShape
                    )
                    .clickable(
                        action = { onSelect.invoke(ShadowType.COLOR_BLUR) }
                    )
            )

            Spacer(
                modifier = Modifier.IliiL1LliI1i(dimensionResource(AppResources.DimenIds.highlight_dialog_item_margin))
            )

            // Same fallback as the blur colour: 0 becomes a transparent swatch.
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
                    .Ill1L1lILi1(dimensionResource(AppResources.DimenIds.highlight_dialog_item_img_size))
                    .clip(CircleShape)
                    .background(
                        color = Color(greyColor),
                        shape = RectangleShape
                    )
                    .border(
                        width = dimensionResource(AppResources.DimenIds.highlight_dialog_item_img_border),
                        color = ShadowType.COLOR_GREY.takeIf { it == selectedColor }?.let {
                            ColorPaletteHolder.AppColors.colorSelected
                        } ?: ColorPaletteHolder.AppColors.colorUnselected,
                        shape = CircleShape
                    )
                    .clickable(
                        action = { onSelect.invoke(ShadowType.COLOR_GREY) }
                    )
            )

        }

    }
}
