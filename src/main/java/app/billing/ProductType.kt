package app.billing

/** Kind of product a purchase flow is launched for: a one-time product or a subscription. */
enum class ProductType {
    Goods,
    Subs,
}
