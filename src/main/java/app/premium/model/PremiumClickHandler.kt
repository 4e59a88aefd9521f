/*
 * Turns a click argument into a view-model intent: branch 0 sends it as a SelectedSubscribe
 * billing period, and any other branch as a BuyProduct action.
 */
package app.premium.model

class PremiumClickHandler : (Any?) -> Unit {
    val viewModel: PremiumViewModel
    val branch: Int

    constructor(viewModel: PremiumViewModel, branch: Int) {
        this.viewModel = viewModel
        this.branch = branch
    }

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> viewModel.handleIntent(SelectedSubscribe(p1 as BillingPeriod))
            else -> viewModel.handleIntent(BuyProduct(p1 as PremiumAction))
        }
    }
}
