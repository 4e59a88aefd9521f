/*
 * Renders the premium subscription panel in Compose: a block of three benefit lines, three
 * selectable plan rows, and a continue button whose caption repeats the price of the chosen plan.
 * SubscribePlans holds no state of its own. The caller owns the selected BillingPeriod and the
 * three price strings, and must pass a new checked value after onItemClick fires before the
 * highlight or the button caption will change. PlanOption draws one row from a selected or
 * unselected background and reports its own period on tap, while PremiumHints ignores plan state
 * and can be placed on its own.
 */
package app.premium.subscribe

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.melnelia.mandalacolor.R
import app.premium.model.BillingPeriod
import androidx.compose.ui.platform.LocalDensity
import app.compose.clickable.noRippleClickable
import app.paint.ui.ImageBoxComposables.drawImageBox
import privacy.consent.AppContextHolder.appContext
import screen.ScreenUtils
import ui.dimens.DimenIds
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Draws three centred benefit lines, each framed by two short gradient bars, with a fixed vertical
 * gap between lines.
 */
@Composable
fun PremiumHints(modifier: Modifier = Modifier) {
    // Color(0x333333) takes an Int, read as ARGB with alpha zero, so that end is fully
    // transparent; 0xFF333333 does not fit an Int and goes to the Long overload as opaque gray.
    // brushStart therefore fades in from left to right and brushEnd fades out, so both bars darken
    // toward the text.
    val brushStart = Brush.horizontalGradient(listOf(Color(0x333333), Color(0xFF333333)))
    val brushEnd = Brush.horizontalGradient(listOf(Color(0xFF333333), Color(0x333333)))

    // Shared by all three hint texts. fontSize divides the pixel value from ScreenUtils by the
    // current density and font scale, e.g. 38 px at density 2 and font scale 1 becomes 19 sp.
    val hintTextStyle = TextStyle(
        color = Color(AppColors.colorNavInactive.toULong()),
        fontSize = with(LocalDensity.current) { ScreenUtils.getDimensionPixelSize(DimenIds.dp_19).toSp() },
        fontWeight = FontWeight.Medium,
        fontFamily = AppTypography.rubikFontFamily
    )

    // Read once and reused for all six bars and paddings, so every hint row keeps the same bar
    // size and text gap.
    val spacerWidth = dimensionResource(id = R.dimen.premium_subscribe_spacer_width)
    val spacerHeight = dimensionResource(id = R.dimen.premium_subscribe_spacer_height)
    val tipsHorizontal = dimensionResource(id = R.dimen.premium_subscribe_tips_horizontal)

    // The three rows differ only in their string resource, so a change to bars, padding or style
    // must be repeated in each of them.
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.size(width = spacerWidth, height = spacerHeight).background(brush = brushStart))

            Text(
                text = stringResource(id = R.string.premium_hints),
                modifier = Modifier.padding(horizontal = tipsHorizontal),
                textAlign = TextAlign.Center,
                style = hintTextStyle
            )

            Spacer(Modifier.size(width = spacerWidth, height = spacerHeight).background(brush = brushEnd))
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.premium_subscribe_vip_rights_item_margin)))

        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.size(width = spacerWidth, height = spacerHeight).background(brush = brushStart))

            Text(
                text = stringResource(id = R.string.premium_ads),
                modifier = Modifier.padding(horizontal = tipsHorizontal),
                textAlign = TextAlign.Center,
                style = hintTextStyle
            )

            Spacer(Modifier.size(width = spacerWidth, height = spacerHeight).background(brush = brushEnd))
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.premium_subscribe_vip_rights_item_margin)))

        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.size(width = spacerWidth, height = spacerHeight).background(brush = brushStart))

            Text(
                text = stringResource(id = R.string.premium_watermarks),
                modifier = Modifier.padding(horizontal = tipsHorizontal),
                textAlign = TextAlign.Center,
                style = hintTextStyle
            )

            Spacer(Modifier.size(width = spacerWidth, height = spacerHeight).background(brush = brushEnd))
        }
    }
}

/**
 * Stacks the hints and then the weekly, monthly and yearly rows in that fixed order. A row is
 * marked selected when its period equals checked, so exactly one row is highlighted for any
 * checked value.
 */
@Composable
fun SubscribePlans(
    checked: BillingPeriod,
    weeklyMoney: String,
    monthlyMoney: String,
    yearlyMoney: String,
    onItemClick: (BillingPeriod) -> Unit,
    onContinueClick: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        PremiumHints()
        Spacer(Modifier.height(dimensionResource(id = R.dimen.premium_subscribe_vip_rights_bottom)))
        PlanOption(
            isSelected = checked == BillingPeriod.Weekly,
            period = BillingPeriod.Weekly,
            price = weeklyMoney,
            timeResId = R.string.premium_time_weekly,
            onItemClick = onItemClick
        )
        Spacer(Modifier.height(dimensionResource(id = R.dimen.premium_subscribe_button_margin)))
        PlanOption(
            isSelected = checked == BillingPeriod.Monthly,
            period = BillingPeriod.Monthly,
            price = monthlyMoney,
            timeResId = R.string.premium_time_monthly,
            onItemClick = onItemClick
        )
        Spacer(Modifier.height(dimensionResource(id = R.dimen.premium_subscribe_button_margin)))
        PlanOption(
            isSelected = checked == BillingPeriod.Yearly,
            period = BillingPeriod.Yearly,
            price = yearlyMoney,
            timeResId = R.string.premium_time_yearly,
            onItemClick = onItemClick
        )
        Spacer(Modifier.height(dimensionResource(id = R.dimen.premium_subscribe_continue_top)))
        // The continue button is a Column that exposes the button role to accessibility and reacts
        // to taps without a ripple. clip comes before background so the salmon fill follows the
        // rounded corners; with the order reversed the fill would be painted square.
        Column (
            modifier = Modifier
                .semantics { role = Role.Button }
                .size(
                    width = dimensionResource(id = R.dimen.premium_subscribe_continue_width),
                    height = dimensionResource(id = R.dimen.premium_subscribe_continue_height)
                ).clip(RoundedCornerShape(dimensionResource(id = R.dimen.premium_subscribe_continue_round))).background(Color(AppColors.colorSalmon.toULong()))
                .noRippleClickable {
                    // The tap carries no plan; the caller decides what to buy from the checked
                    // value it already holds.
                    onContinueClick()
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(id = R.string.premium_continue_button), style = AppTypography.buttonStyle)
            // The when has no else branch, so as an expression it compiles only while these three
            // cases cover every BillingPeriod. Each price string is substituted into the matching
            // formatted resource for that period.
            val continueTipsText = when (checked) {
                BillingPeriod.Weekly -> stringResource(id = R.string.premium_price_weekly, weeklyMoney)
                BillingPeriod.Monthly -> stringResource(id = R.string.premium_price_monthly, monthlyMoney)
                BillingPeriod.Yearly -> stringResource(id = R.string.premium_price_yearly, yearlyMoney)
            }

            // Falls back to 0 when the dimension can't be read
            val tipsTextSizeResId = R.dimen.premium_subscribe_continue_tips_text_size
            val tipsTextSize = if (tipsTextSizeResId != 0) {
                try {
                    // Reads through appContext rather than the composition's context and returns
                    // whole pixels; any exception here yields 0 instead of failing composition.
                    appContext.resources.getDimensionPixelSize(tipsTextSizeResId)
                } catch (e: Throwable) {
                    0
                }
            } else {
                0
            }

            Text(text = continueTipsText, style = TextStyle(
                color = Color(AppColors.colorBackground.toULong()),
                fontSize = with(LocalDensity.current) { tipsTextSize.toSp() },
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.rubikFontFamily
            ))
        }
    }
}

/**
 * Shows one plan row as a fixed-size image box whose background depends on isSelected, with the
 * period label and price drawn as its content.
 */
@Composable
fun PlanOption(
    isSelected: Boolean,
    period: BillingPeriod,
    price: String,
    @StringRes timeResId: Int,
    modifier: Modifier = Modifier,
    onItemClick: (BillingPeriod) -> Unit,
) {
    // Only the background drawable changes with selection; size and content stay the same in both
    // states.
    @DrawableRes val periodBgResId = if (isSelected) R.drawable.img_subscribe_button_selected else R.drawable.img_subscribe_button_unselected
    drawImageBox(
        resId = periodBgResId,
        modifier = modifier
            .width(dimensionResource(id = R.dimen.premium_subscribe_button_width))
            .height(dimensionResource(id = R.dimen.premium_subscribe_button_height))
            .noRippleClickable {
                // Reports this row's own period rather than toggling anything; the row looks
                // selected only after the caller passes that period back as checked.
                onItemClick(period)
            },
        content = {
            with(PremiumSubscribeLabel(timeResId, price)) { invoke() }
        }
    )
}
