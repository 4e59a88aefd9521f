package app.premium.model

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.library.ui.ActionRunner
import app.cache3.AppResources
import app.theme.ColorPaletteHolder
import app.premium.subscribe.PremiumBuyGrid
import app.premium.subscribe.PremiumHeader
import app.premium.subscribe.SubscribePlans
import app.premium.subscribe.TopBar
import app.compose.clickable.ClickModifiers
import app.dimens.DimensionProvider
import app.units.toTextUnit
import privacy.consent.ActivityHolder
import screen.ScreenUtils

object PremiumScreenHost {

    /**
     * Lets Java callers invoke PremiumScreen as a static method on PremiumScreenHost.
     */
    @JvmStatic
    @Composable
    fun PremiumScreen() {
        // Throws IllegalStateException when no ViewModelStoreOwner is in scope; the view model is
        // scoped to that owner, so recomposition reuses the same instance.
        val viewModel =
            viewModel<PremiumViewModel>(
                viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            )

        // State collection
        val premiumAppState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

        // Trigger load effect
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the load starts once when the screen enters composition and is
            // cancelled when it leaves, not rerun on every recomposition.
            app.premium.model.PremiumLoadEffect()
        }

        // Main Container
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ColorPaletteHolder.AppColors.colorRed, shape = RectangleShape)
        ) {
            // Placed first in the Box, so the scrolling column and the top bar are drawn over it.
            PremiumHeader()

            // Fills the Box and scrolls vertically, so the plans, buy grid and policy links stay
            // reachable on short screens.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Top Spacer
                Spacer(modifier = Modifier.height(dimensionResource(AppResources.DimenIds.premium_subscribe_vip_rights_top)))

                // Branch 0 of PremiumClickHandler turns the selected value into a
                // SelectSubscribeIntent, so onSelect must pass a BillingPeriod.
                SubscribePlans(
                    premiumType = premiumAppState.selectedType,
                    premiumAppState.weeklyPrice,
                    premiumAppState.monthlyPrice,
                    premiumAppState.yearlyPrice,
                    onSelect = PremiumClickHandler(viewModel, 0),
                    onAction = ActionRunner(viewModel, 16)
                )

                // Branch 1 of PremiumClickHandler turns the tapped value into a BuyProductIntent,
                // so onBuy must pass a PremiumProduct.
                PremiumBuyGrid(
                    premiumProductPrice1 = premiumAppState.productPrice1,
                    premiumProductPrice2 = premiumAppState.productPrice2,
                    premiumProductPrice3 = premiumAppState.productPrice3,
                    premiumProductPrice4 = premiumAppState.productPrice4,
                    modifier = Modifier.padding(
                        top = dimensionResource(AppResources.DimenIds.premium_buy_top),
                        bottom = dimensionResource(AppResources.DimenIds.premium_buy_bottom)
                    ),
                    onBuy = PremiumClickHandler(viewModel, 1)
                )

                // Called for its side effects; the result is not used
                DimensionProvider.getInstance()

                val tipRes = AppResources.StringResources
                // The when covers every BillingPeriod, so adding a period stops compilation here
                // until a tip string exists. Each tip is formatted with its own period's price,
                // e.g. WEEKLY with weeklyPrice.
                val tipText: String = when (premiumAppState.selectedType) {
                    BillingPeriod.WEEKLY -> stringResource(
                        tipRes.premium_rules_weekly,
                        premiumAppState.weeklyPrice
                    )

                    BillingPeriod.MONTHLY -> stringResource(
                        tipRes.premium_rules_monthly,
                        premiumAppState.monthlyPrice
                    )

                    BillingPeriod.YEARLY -> stringResource(
                        tipRes.premium_rules_yearly,
                        premiumAppState.yearlyPrice
                    )
                }

                // Falls back to 0 when the resource is missing or the context is not set yet
                val tipTextSizeRes = AppResources.DimenIds.premium_policy_tip_text_size
                // Any Throwable from the lookup is swallowed, so a bad resource never breaks
                // composition. The result is in pixels and is converted to a text unit below.
                val tipTextSize = if (tipTextSizeRes != 0) {
                    try {
                        ActivityHolder.appContext.resources.getDimensionPixelSize(tipTextSizeRes)
                    } catch (e: Throwable) {
                        0
                    }
                } else {
                    0
                }

                // fillMaxWidth followed by wrapContentWidth centres the text at its natural width
                // across the full row.
                Text(
                    text = tipText,
                    style = TextStyle(
                        color = ColorPaletteHolder.AppColors.colorNavInactive,
                        fontSize = toTextUnit(tipTextSize),
                        fontWeight = FontWeight.Normal,
                        fontFamily = ColorPaletteHolder.AppTypography.rubikFontFamily
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth()
                        .padding(
                            start = dimensionResource(AppResources.DimenIds.premium_policy_tip_horizontal),
                            end = dimensionResource(AppResources.DimenIds.premium_policy_tip_horizontal),
                            bottom = dimensionResource(AppResources.DimenIds.premium_policy_tip_bottom)
                        )
                )

                // Lays the links out from the start edge, separated by the premium_policy_padding
                // spacer.
                Row(
                    modifier =
                        Modifier.padding(bottom = dimensionResource(AppResources.DimenIds.premium_policy_bottom)),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Privacy Policy
                    val policyRes = AppResources.StringResources
                    // These two strings are the click payloads given to BannerWrapper; the visible
                    // labels are resolved from the same resources.
                    val termsOfService =
                        stringResource(resId = policyRes.settings_terms_of_service)
                    val privacyPolicy =
                        stringResource(resId = policyRes.settings_privacy_policy)
                    val privacyText =
                        stringResource(resId = policyRes.settings_privacy_policy)

                    // Underlined and clickable. BannerWrapper receives the privacy-policy string
                    // with index 0, and the terms link below uses index 1.
                    Text(
                        text = privacyText,
                        style = TextStyle(
                            color = ColorPaletteHolder.AppColors.colorNavMuted,
                            fontSize = toTextUnit(
                                ScreenUtils.getDimensionPixelSize(
                                    AppResources.DimenIds.premium_policy_text_size
                                )
                            ),
                            fontWeight = FontWeight.Normal,
                            fontFamily = ColorPaletteHolder.AppTypography.rubikFontFamily
                        ),
                        textDecoration = TextDecoration.Underline,
                        modifier = ClickModifiers.clickable(
                            Modifier,
                            onClick = BannerWrapper(privacyPolicy, 0)
                        )
                    )

                    // Middle Spacer
                    Spacer(
                        modifier = Modifier.width(
                            dimensionResource(AppResources.DimenIds.premium_policy_padding)
                        )
                    )

                    // Terms of Service
                    val termsText =
                        stringResource(resId = policyRes.settings_terms_of_service)

                    // Uses the same size, colour and underline as the privacy link, so the two
                    // links match.
                    Text(
                        text = termsText,
                        style = TextStyle(
                            color = ColorPaletteHolder.AppColors.colorNavMuted,
                            fontSize = toTextUnit(
                                ScreenUtils.getDimensionPixelSize(
                                    AppResources.DimenIds.premium_policy_text_size
                                )
                            ),
                            fontWeight = FontWeight.Normal,
                            fontFamily = ColorPaletteHolder.AppTypography.rubikFontFamily
                        ),
                        textDecoration = TextDecoration.Underline,
                        modifier = ClickModifiers.clickable(
                            Modifier,
                            onClick = BannerWrapper(termsOfService, 1)
                        )
                    )
                }
            }

            // Back Button
            TopBar(com.ironsource.mediationsdk.i1iL1ILlll1lL_2(1))
        }
    }
}
