/*
 * Intent requesting purchase of the one-time product its PremiumAction names.
 */
package app.premium.model

import app.launch.AppLaunchState

data class BuyProduct(
    val type: PremiumAction
) : AppLaunchState()
