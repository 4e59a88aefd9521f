/*
 * Renders the premium purchase screen in Jetpack Compose from a PremiumViewModel's UI state and
 * sends every user action back to it as an intent. The screen gets the view model from the current
 * store owner, collects its state flow, and sends a load intent once on first composition. A
 * scrolling column lays out plan choices, a product grid, a tip with the selected period's price,
 * and two policy links. A header sits behind that column and a top bar with a back action draws
 * above it. Plan and product clicks go through PremiumClickHandler, whose branch number decides
 * which intent is built.
 */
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
import app.cache3.AppResources
import app.premium.subscribe.PremiumBuyGrid
import app.premium.subscribe.PremiumHeader
import app.premium.subscribe.SubscribePlans
import app.premium.subscribe.TopBar
import app.compose.clickable.ClickModifiers
import androidx.compose.ui.platform.LocalDensity
import pelnoRia.ColorDetailScreen
import privacy.consent.AppContextHolder
import screen.ScreenUtils
import app.theme.AppColors
import androidx.compose.ui.graphics.Color
import app.theme.AppTypography

object PremiumScreenHost {

    @JvmStatic
    @Composable
    fun PremiumScreen() {
        // Passing the owner explicitly scopes the view model to the nearest store owner, so
        // recompositions get back the same instance and its state. Composing outside any owner
        // fails at once with IllegalStateException.
        val viewModel =
            viewModel<PremiumViewModel>(
                viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            )

        // State collection
        val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
        // The cast throws ClassCastException during composition if the flow ever holds a value
        // that is not a PremiumUiState.
        val premiumAppState = uiState as PremiumUiState

        // Trigger load effect
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once when the screen enters composition and not on
            // recomposition. The load intent is sent again only if the screen leaves composition
            // and comes back.
            viewModel.handleIntent(ButtonClickLambda)
        }

        // Main Container
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color(AppColors.colorRed.toULong()), shape = RectangleShape)
        ) {
            // Box stacks its children in declaration order. The header is drawn first, beneath the
            // scrolling column, and TopBar, declared last, stays above the column and does not
            // scroll.
            PremiumHeader()

            // fillMaxSize plus verticalScroll makes all of this content scroll as one block, so
            // content taller than the screen extends past the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Top Spacer
                Spacer(modifier = Modifier.height(dimensionResource(AppResources.premium_subscribe_vip_rights_top)))

                // The checked period and all three prices come from state. Branch 0 of
                // PremiumClickHandler casts the clicked value to BillingPeriod, so plan items must
                // report that type. The continue button sends BottomButtonLambda on its own.
                SubscribePlans(
                    checked = premiumAppState.selectedType,
                    premiumAppState.weeklyPrice,
                    premiumAppState.monthlyPrice,
                    premiumAppState.yearlyPrice,
                    onItemClick = PremiumClickHandler(viewModel, 0),
                    onContinueClick = { viewModel.handleIntent(BottomButtonLambda) }
                )

                // Branch 1 casts each clicked value to PremiumAction and sends it as BuyProduct.
                // The four prices fill the grid's four product slots in order.
                PremiumBuyGrid(
                    product1Money = premiumAppState.productPrice1,
                    product2Money = premiumAppState.productPrice2,
                    product3Money = premiumAppState.productPrice3,
                    product4Money = premiumAppState.productPrice4,
                    modifier = Modifier.padding(
                        top = dimensionResource(AppResources.premium_buy_top),
                        bottom = dimensionResource(AppResources.premium_buy_bottom)
                    ),
                    onItemClick = PremiumClickHandler(viewModel, 1)
                )

                // The tip follows the selected period and embeds that period's price. For example,
                // Monthly formats premium_rules_monthly with monthlyPrice, so switching plans
                // recomposes this text with a different price.
                val tipText: String = when (premiumAppState.selectedType) {
                    BillingPeriod.Weekly -> stringResource(
                        app.cache3.StringResources.premium_rules_weekly,
                        premiumAppState.weeklyPrice
                    )

                    BillingPeriod.Monthly -> stringResource(
                        app.cache3.StringResources.premium_rules_monthly,
                        premiumAppState.monthlyPrice
                    )

                    BillingPeriod.Yearly -> stringResource(
                        app.cache3.StringResources.premium_rules_yearly,
                        premiumAppState.yearlyPrice
                    )
                }

                // Falls back to 0 when the resource is missing or the context is not set yet
                val tipTextSizeRes = AppResources.premium_policy_tip_text_size
                // Resource id 0 is never a valid resource, so it skips the lookup entirely.
                val tipTextSize = if (tipTextSizeRes != 0) {
                    try {
                        // Reads through the application context rather than the composition, and
                        // getDimensionPixelSize rounds the dimension to whole pixels.
                        AppContextHolder.appContext.resources.getDimensionPixelSize(tipTextSizeRes)
                    } catch (e: Throwable) {
                        0
                    }
                } else {
                    0
                }

                // toSp divides pixels by density times font scale, so 42 px at density 3.0 and
                // font scale 1.0 becomes 14 sp. A 0 fallback stays 0. fillMaxWidth followed by
                // wrapContentWidth centres the text's own width inside the full row width.
                Text(
                    text = tipText,
                    style = TextStyle(
                        color = Color(AppColors.colorNavInactive.toULong()),
                        fontSize = with(LocalDensity.current) { tipTextSize.toSp() },
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.rubikFontFamily
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth()
                        .padding(
                            start = dimensionResource(AppResources.premium_policy_tip_horizontal),
                            end = dimensionResource(AppResources.premium_policy_tip_horizontal),
                            bottom = dimensionResource(AppResources.premium_policy_tip_bottom)
                        )
                )

                // The row sizes to its two links and is centred by the column's horizontal
                // alignment. Both links share colour, size and underline and differ only in label
                // and in the BannerWrapper payload and index.
                Row(
                    modifier =
                        Modifier.padding(bottom = dimensionResource(AppResources.premium_policy_bottom)),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Privacy Policy
                    // These two strings are the click payloads given to BannerWrapper; the visible
                    // labels are resolved from the same resources.
                    val termsOfService =
                        stringResource(id = app.cache3.StringResources.settings_terms_of_service)
                    val privacyPolicy =
                        stringResource(id = app.cache3.StringResources.settings_privacy_policy)
                    val privacyText =
                        stringResource(id = app.cache3.StringResources.settings_privacy_policy)

                    Text(
                        text = privacyText,
                        style = TextStyle(
                            color = Color(AppColors.colorNavMuted.toULong()),
                            fontSize = with(LocalDensity.current) {
                                // The link size is read through ScreenUtils rather than the
                                // application context. It is then converted to sp with the current
                                // density, the same conversion the tip uses.
                                ScreenUtils.getDimensionPixelSize(
                                    AppResources.premium_policy_text_size
                                ).toSp()
                            },
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppTypography.rubikFontFamily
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
                            dimensionResource(AppResources.premium_policy_padding)
                        )
                    )

                    // Terms of Service
                    val termsText =
                        stringResource(id = app.cache3.StringResources.settings_terms_of_service)

                    // Index 1 marks the terms link, while the privacy link uses index 0 in the
                    // BannerWrapper it builds.
                    Text(
                        text = termsText,
                        style = TextStyle(
                            color = Color(AppColors.colorNavMuted.toULong()),
                            fontSize = with(LocalDensity.current) {
                                ScreenUtils.getDimensionPixelSize(
                                    AppResources.premium_policy_text_size
                                ).toSp()
                            },
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppTypography.rubikFontFamily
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
            TopBar { ColorDetailScreen.popBackStack() }
        }
    }
}
