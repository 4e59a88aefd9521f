/*
 * Premium screen state: the selected billing period, plus price strings for three subscriptions
 * and four one-time products.
 */
package app.premium.model

import app.viewmodel.UiState

data class PremiumUiState(
    val selectedType: BillingPeriod,
    val weeklyPrice: String,
    val monthlyPrice: String,
    val yearlyPrice: String,
    val productPrice1: String,
    val productPrice2: String,
    val productPrice3: String,
    val productPrice4: String
) : UiState
