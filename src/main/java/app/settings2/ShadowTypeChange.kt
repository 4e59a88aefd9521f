/*
 * Wraps a chosen ShadowType as an AppLaunchState subclass instance.
 */
package app.settings2

import app.color.model.ShadowType
import app.launch.AppLaunchState

data class ShadowTypeChange(val type: ShadowType) : AppLaunchState()
