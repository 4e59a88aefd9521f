/*
 * Draws a two-by-two grid of purchase tiles and reports taps as PremiumAction values.
 * PremiumBuyGrid pins four PremiumBuyItem tiles to the corners of a fixed-size Box, each bound to
 * one price string and one PremiumAction. Each tile stacks a rounded badge, laid out with
 * ConstraintLayout, ConstrainToReference and ConstrainToAnchor, above a rounded price button.
 * Every size, radius and margin is read from dimension resources. The tile's button calls
 * onItemClick with that tile's own PremiumAction.
 */
package app.premium.subscribe

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.clickable.noRippleClickable
import app.premium.model.PremiumAction
import app.cache3.AppResources as DimenIds
import com.melnelia.mandalacolor.R
import app.theme.AppColors
import app.theme.AppTypography

@Composable
fun PremiumBuyGrid(
    product1Money: String,
    product2Money: String,
    product3Money: String,
    product4Money: String,
    modifier: Modifier,
    onItemClick: (action: PremiumAction) -> Unit
) {
    // No spacing is set between tiles: they are pinned to the Box's corners, so the gap is the
    // grid size minus two tile sizes, and tiles overlap when a tile dimension exceeds half of the
    // grid's.
    val premiumPriceWidth = dimensionResource(id = DimenIds.premium_buy_width);
    val premiumPriceHeight =
        dimensionResource(id = DimenIds.premium_buy_height)


    Box(
        modifier = modifier.size(width = premiumPriceWidth, height = premiumPriceHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        // Parameter order sets placement: product1 goes top-start, product2 top-end, product3
        // bottom-start and product4 bottom-end, each paired with its matching PremiumAction
        // constant whatever the price text says.
        PremiumBuyItem(
            money = product1Money,
            type = PremiumAction.Product1,
            modifier = Modifier
                .align(
                    Alignment.TopStart,
                ),
            onItemClick = onItemClick
        )

        PremiumBuyItem(
            money = product2Money,
            type = PremiumAction.Product2,
            modifier = Modifier
                .align(
                    Alignment.TopEnd,
                ),
            onItemClick = onItemClick
        )

        PremiumBuyItem(
            money = product3Money,
            type = PremiumAction.Product3,
            modifier = Modifier
                .align(
                    Alignment.BottomStart,
                ),
            onItemClick = onItemClick
        )

        PremiumBuyItem(
            money = product4Money,
            type = PremiumAction.Product4,
            modifier = Modifier
                .align(
                    Alignment.BottomEnd,
                ),
            onItemClick = onItemClick
        )
    }
}

@Composable
fun PremiumBuyItem(money: String, type: PremiumAction, modifier: Modifier, onItemClick: (action: PremiumAction) -> Unit) {
    val premiumBuyItemRoundSize = dimensionResource(id = DimenIds.premium_buy_item_round);
    val premiumBuyItemBorderWidth = dimensionResource(id = DimenIds.premium_buy_item_border_width);
    val premiumBuyItemNumWidth = dimensionResource(id = DimenIds.premium_buy_item_num_width);
    val premiumBuyItemNumHeight = dimensionResource(id = DimenIds.premium_buy_item_num_height)
        val premiumBuyItemNumRoundSize =
            dimensionResource(id = DimenIds.premium_buy_item_num_round)
        val premiumBuyItemButtonRoundSize =
            dimensionResource(id = DimenIds.premium_buy_item_button_round)
        val premiumBuyItemWidth = dimensionResource(id = DimenIds.premium_buy_item_width)
        val premiumBuyItemHeight = dimensionResource(id = DimenIds.premium_buy_item_height)
    val premiumBuyItemNumTop = dimensionResource(id = DimenIds.premium_buy_item_num_top)

    val premiumBuyItemButtonMargin = dimensionResource(id = DimenIds.premium_buy_item_button_margin);
    val premiumBuyItemButtonWidth = dimensionResource(id = DimenIds.premium_buy_item_button_width);
        val premiumBuyItemButtonHeight =
            dimensionResource(id = DimenIds.premium_buy_item_button_height)

        // Background and border share one rounded shape, so the border follows the white fill;
        // Arrangement.Top stacks the badge and then the button from the tile's top, leaving any
        // spare height empty below.
        Column(
            modifier = modifier
                .size(width = premiumBuyItemWidth, height = premiumBuyItemHeight)
                .background(Color(AppColors.colorWhite.toULong()), RoundedCornerShape(premiumBuyItemRoundSize))
                .border(premiumBuyItemBorderWidth, color = Color(AppColors.colorSunset.toULong()), RoundedCornerShape(premiumBuyItemRoundSize)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Padding comes before size, so the top offset is added outside the badge, and the
            // background, applied after size, fills only the sized badge area.
            ConstraintLayout(
                modifier = modifier
                    .padding(top = premiumBuyItemNumTop)
                    .size(
                        width = premiumBuyItemNumWidth,
                        height = premiumBuyItemNumHeight
                    )
                    .background(
                        Color(0xFFF1EAD8),
                        RoundedCornerShape(premiumBuyItemNumRoundSize)
                    ),
            ) {
                // Both references exist before either constrainAs runs, which lets the icon refer
                // to the text's reference even though the text is constrained afterwards.
                val (
                    iconRef,
                    priceRef
                ) = createRefs()
                // The guideline sits at half the badge width: the count text is centered on it,
                // and the icon is centered between the badge's start and the text's start. For a
                // 100dp badge, the text centers at 50dp.
                val priceAnchor = createGuidelineFromStart(0.5f)

                // The drawable is picked by indexing a four-entry list with type.ordinal, so the
                // list order must follow PremiumAction's declaration order, and a constant with
                // ordinal 4 or higher throws IndexOutOfBoundsException. The Unspecified tint keeps
                // the drawable's own colors.
                Icon(
                    painterResource(id = listOf(R.drawable.icon_tips_1, R.drawable.icon_tips_2, R.drawable.icon_tips_2, R.drawable.icon_tips_3)[type.ordinal]),
                    modifier = Modifier
                        .constrainAs(iconRef, ConstrainToReference(priceRef)),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
                // The badge shows the pack's size, e.g. "x10".
                Text(
                    text = "x${type.hintCount}",
                    style = AppTypography.labelStyle,
                    color = Color(0xFFD0882D),
                    modifier = Modifier
                        .constrainAs(priceRef, ConstrainToAnchor(priceAnchor)))
            }
            // clip comes before background, so the rectangular fill is cut to the button's rounded
            // corners. The click lambda is remembered with type and onItemClick as keys, so one
            // instance is reused across recompositions until either changes. The price text sits
            // at the button's top-end corner.
            Box(
                modifier = Modifier
                    .padding(top = premiumBuyItemButtonMargin)
                    .size(width = premiumBuyItemButtonWidth, height = premiumBuyItemButtonHeight)
                    .clip(RoundedCornerShape(premiumBuyItemButtonRoundSize))
                    .background(
                        Color(AppColors.colorSunset.toULong()), RectangleShape
                    )
                    .noRippleClickable(remember(type, onItemClick) {
                        { onItemClick(type) }
                    }),
                contentAlignment = Alignment.TopEnd
            ) {        Text(text = money, style = AppTypography.buttonStyle)}
        }
}
