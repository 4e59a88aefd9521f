package app.util

import events.AppEvents

/**
 * Shows a toast from anywhere, without a Context: the message goes through AppEvents.messages and
 * the activity's composition (NavHostScreen) shows it.
 */
object ToastHelper {
    @JvmStatic
    fun show(resId: Int) {
        AppEvents.messages.trySend(resId)
    }

    @JvmStatic
    fun show(text: String) {
        AppEvents.messages.trySend(text)
    }
}
