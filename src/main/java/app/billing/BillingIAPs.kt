/*
 * One in-app product's prices, discount and offer token, held as immutable values.
 */
package app.billing

data class BillingIAPs(
    val productId: String,
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val originPrice: Long,
    val originFormattedPrice: String?,
    val discount: Float,
    val offerToken: String,
)
