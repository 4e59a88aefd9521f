/*
 * One subscription base plan's billing period, prices, discount and offer token, held as immutable
 * values.
 */
package app.billing

data class BillingSubs(
    val basePlanId: String,
    val billingPeriod: String,
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val originPrice: Long,
    val originFormattedPrice: String?,
    val discount: Float,
    val offerToken: String,
)
