package app.premium.model

import app.launch.AppLaunchState

/** Subscription plan of mandala_sub; productId is the plan's base plan id. */
enum class BillingPeriod(val productId: String) {
    Weekly("mandala-sub-week"),
    Monthly("mandala-sub-month"),
    Yearly("mandala-sub-year"),
}

/** Hint pack sold in the store: its in-app product id and the hints it adds. */
enum class PremiumAction(val productId: String, val hintCount: Int) {
    Product1("mandala_10_hint", 10),
    Product2("mandala_25_hint", 25),
    Product3("mandala_100_hint", 100),
    Product4("mandala_250_hint", 250),
}

/** Intent: load the prices and query the products again. */
object ButtonClickLambda : AppLaunchState()

/** Intent: subscribe to the selected plan. */
object BottomButtonLambda : AppLaunchState()
