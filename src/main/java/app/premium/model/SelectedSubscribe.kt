/*
 * Intent recording which subscription billing period the user selected.
 */
package app.premium.model

import app.launch.AppLaunchState

data class SelectedSubscribe(
    val type: BillingPeriod
) : AppLaunchState()
