package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonConfig

/**
 * Keeps the registered buttons, one per type
 */
internal class ButtonRegistry : BooleanCallbackHolder {
    private val buttons = mutableMapOf<Any?, ButtonConfig>()

    /**
     * Get all registered buttons
     */
    fun getButtons(): List<ButtonConfig> {
        // Returns a copy, so later additions do not show up in lists already handed out.
        return buttons.values.toList()
    }

    override fun addButton(button: ButtonConfig) {
        // Buttons are keyed by type, so a later button of the same type replaces the earlier one.
        buttons[button.type] = button
    }
}
