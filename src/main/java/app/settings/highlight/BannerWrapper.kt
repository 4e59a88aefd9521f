/*
 * Composables for settings rows that share one layout: a full-width Box whose height comes from a
 * dimension resource, an untinted icon and a title both aligned to the start, and a trailing
 * element that depends on the row kind. SwitchItem keeps its own checked state and reports each
 * toggle. TypedItem draws a bordered circle holding an image or a colour, chosen by a ShadowType
 * value. ArrowItem draws a fixed arrow. The whole row is clickable in TypedItem and ArrowItem, but
 * only the trailing switch is clickable in SwitchItem. ArrowItem is the only row that uses the
 * ripple-showing clickable.
 */
package app.settings.highlight

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.color.model.ShadowType
import app.paint.ui.drawImageTextAnimated
import app.compose.clickable.noRippleClickable
import androidx.compose.ui.res.painterResource
import app.cache3.AppResources as DimenIds
import androidx.compose.foundation.Image
import androidx.compose.ui.layout.ContentScale
import app.cache3.DrawableResources
import app.theme.AppColors
import app.theme.AppTypography
import privacy.consent.AppContextHolder

/**
 * Stateless holder for the row composables; it has no fields, so each call builds its row only
 * from its arguments and resources.
 */
object BannerWrapper {

    @Composable
    fun SwitchItem(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        initiallyChecked: Boolean,
        modifier: Modifier = Modifier,
        onClickItem: (Boolean) -> Unit
    ) {
        // remember has no key, so initiallyChecked is read only on the first composition; if the
        // caller later passes a different value while this row stays in composition, the switch
        // keeps showing its own state.
        var checked by remember { mutableStateOf(initiallyChecked) }

        // The icon and the title are both aligned CenterStart and only offset by start padding, so
        // settings_item_title_start must be larger than settings_item_icon_start plus
        // settings_item_icon_size or the title will overlap the icon.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(dimensionResource(DimenIds.settings_item_height)),
            contentAlignment = Alignment.Center
        ) {
            // Color.Unspecified turns off tinting, so the drawable keeps its own colours instead
            // of taking the current content colour.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = dimensionResource(DimenIds.settings_item_icon_start))
                    .size(dimensionResource(DimenIds.settings_item_icon_size)),
                tint = Color.Unspecified
            )

            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = dimensionResource(DimenIds.settings_item_title_start)),
                style = AppTypography.settingsLabelStyle
            )

            // The click flips the local state first and then reports it, so the callback gets the
            // new value. For example, checked false followed by one tap calls onClickItem(true).
            // The thumb (radius: half the height less the stroke) slides over the on/off track.
            val switchHeight = dimensionResource(DimenIds.settings_item_switch_height)
            // The noRippleClickable modifier sits on this trailing control and not on the Box, so
            // tapping the icon or the title does not toggle the switch; the current checked value
            // is passed in as rotation on every recomposition.
            drawImageTextAnimated(
                rotation = checked,
                modifier = Modifier.align(Alignment.CenterEnd)
                    .padding(end = dimensionResource(DimenIds.settings_item_arrow_end))
                    .noRippleClickable {
                        checked = !checked
                        onClickItem(checked)
                    },
                width = dimensionResource(DimenIds.settings_item_switch_width),
                height = switchHeight,
                icon1 = DrawableResources.img_switch_thumb,
                icon2 = DrawableResources.img_switch_track_on,
                icon2dark = DrawableResources.img_switch_track_off,
                iconRadius = switchHeight / 2 - dimensionResource(DimenIds.settings_item_switch_stroke_width)
            )
        }
    }

    // ---------------------------------------------------------
    // TYPED ITEM
    // ---------------------------------------------------------
    @Composable
    fun TypedItem(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        type: ShadowType,
        modifier: Modifier = Modifier,
        onClickItem: () -> Unit
    ) {
        // A tap anywhere in the row calls onClickItem with no argument and changes nothing here,
        // so the caller must supply a new type for the trailing circle to change.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(dimensionResource(DimenIds.settings_item_height))
                .noRippleClickable { onClickItem() },
            contentAlignment = Alignment.Center
        ) {

            // LEFT ICON
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = dimensionResource(DimenIds.settings_item_icon_start))
                    .size(dimensionResource(DimenIds.settings_item_icon_size)),
                tint = Color.Unspecified
            )

            // TITLE TEXT
            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = dimensionResource(DimenIds.settings_item_title_start)),
                style = AppTypography.settingsLabelStyle
            )

            // END SIDE ICON LOGIC (IMAGE OR COLOR)
            when (type) {

                // -----------------------
                // SHOW IMAGE (Gradient/Photo)
                // -----------------------
                ShadowType.MOSAIC_BLUE,
                ShadowType.MOSAIC_GREY -> {
                    // Only MOSAIC_BLUE, MOSAIC_GREY, COLOR_BLUR and COLOR_GREY draw a trailing
                    // element; the when is a statement, so any other ShadowType value leaves the
                    // end of the row empty.
                    val imageRes = type.resId // holds a drawable resource for these types

                    // Modifier order sets the geometry: the end padding applies outside the
                    // circle, then size, clip and border, and the inner padding shrinks the
                    // content. For example, a 24dp border size with 3dp padding leaves an 18dp
                    // image inside the ring.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = dimensionResource(DimenIds.settings_item_arrow_end))
                            .size(dimensionResource(DimenIds.settings_item_image_border_size))
                            .clip(CircleShape)
                            .border(
                                dimensionResource(DimenIds.settings_item_image_border_margin),
                                Color(AppColors.colorSunset.toULong()),
                                CircleShape
                            )
                            .padding(dimensionResource(DimenIds.settings_item_image_border_padding)),
                        contentAlignment = Alignment.Center
                    ) {

                        // ContentScale.Crop fills the padded square, and the clip on the image
                        // trims the cropped corners so the picture stays round inside the ring.
                        Image(
                            painter = painterResource(imageRes),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(CircleShape),
                            contentScale = ContentScale.Crop
                        )
                    }
                }

                // -----------------------
                // SHOW COLOR CIRCLE (Color / Overlap)
                // -----------------------
                ShadowType.COLOR_BLUR,
                ShadowType.COLOR_GREY -> {
                    // For these two types resId is read as a colour resource, not a drawable, so
                    // the same field carries a different kind of id depending on the branch.
                    val colorRes = type.resId // enum holds color-resource ID

                    // Falls back to 0 when the resource cannot be resolved
                    val colorInt = if (colorRes != 0) {
                        // Resources.getColor throws when the id cannot be resolved, and catching
                        // Throwable turns any failure into colorInt 0 so the row still renders.
                        try {
                            // The application context is used with a null theme, so theme
                            // attributes are not applied; the lookup runs again on every
                            // recomposition of this branch.
                            AppContextHolder.appContext.resources.getColor(colorRes, null)
                        } catch (e: Throwable) {
                            0
                        }
                    } else {
                        // A zero id skips the lookup. In both fallback cases Color(0) is fully
                        // transparent, so only the sunset ring is visible and the circle looks
                        // hollow.
                        0
                    }

                    // The ring uses the same modifier chain as the image branch, so colour circles
                    // and image circles have the same size and position.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = dimensionResource(DimenIds.settings_item_arrow_end))
                            .size(dimensionResource(DimenIds.settings_item_image_border_size))
                            .clip(CircleShape)
                            .border(
                                dimensionResource(DimenIds.settings_item_image_border_margin),
                                Color(AppColors.colorSunset.toULong()),
                                CircleShape
                            )
                            .padding(dimensionResource(DimenIds.settings_item_image_border_padding)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The Spacer only fills the padded area with the resolved colour. It has
                        // no content, and its clip matches the ring's CircleShape.
                        Spacer(
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(CircleShape)
                                .background(Color(colorInt))
                        )
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------
    // ARROW ITEM
    // ---------------------------------------------------------
    @Composable
    fun ArrowItem(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        modifier: Modifier = Modifier,
        onClickItem: () -> Unit
    ) {
        // Unlike the other rows, this one uses clickable, so it shows the ripple; the whole row is
        // the touch target.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(dimensionResource(DimenIds.settings_item_height))
                .clickable { onClickItem() },
            contentAlignment = Alignment.Center
        ) {

            // The icon and title are placed the same way as in the other rows, so all row kinds
            // line up when stacked in one list.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = dimensionResource(DimenIds.settings_item_icon_start))
                    .size(dimensionResource(DimenIds.settings_item_icon_size)),
                tint = Color.Unspecified
            )

            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = dimensionResource(DimenIds.settings_item_title_start)),
                style = AppTypography.settingsLabelStyle
            )

            // The arrow uses the same end padding as the switch and the circles, so the trailing
            // elements of every row kind end at the same edge; its size comes from its own
            // settings_item_arrow_size resource.
            Icon(
                painter = painterResource(DrawableResources.icon_into),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = dimensionResource(DimenIds.settings_item_arrow_end))
                    .size(dimensionResource(DimenIds.settings_item_arrow_size)),
                tint = Color.Unspecified
            )
        }
    }
}
