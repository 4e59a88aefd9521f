/*
 * Immutable value that groups a button's type, position and size, printed under the label
 * "Button".
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

data class ButtonConfig(
    val buttonType: ImageBoxLambda,
    val position: PositionDp,
    val size: ContentLambda
) {
    override fun toString(): String =
        "Button(buttonType=$buttonType, position=$position, size=$size)"
}
