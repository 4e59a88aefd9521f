package app.premium.model

import mvi.EnumUtils

/**
 * Intent to buy a one-time product; its productId is launched as ProductType.Goods.
 */
data class BuyProduct(
    val type: PremiumAction
) : EnumUtils()
