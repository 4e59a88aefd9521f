package app.paint.ui

import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

/**
 * SideEffect of DialogContentLambda: on the first pass that has both windows (and while the dialog
 * is neither closing nor shown yet) it stretches the dialog window over the activity window with
 * the activity's attributes, a transparent background and the bar colours of [properties], then
 * marks the dialog visible so the enter animation starts.
 */
class DialogWindowSideEffect(
    val activityWindow: Window?,
    val dialogWindow: Window?,
    val properties: WindowProperties,
    val hostView: View,
    val closingState: MutableState<Boolean>,
    val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (activityWindow == null || dialogWindow == null || closingState.value || visibleState.value) return
        // The content handles the keyboard itself; the window does not resize for it.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val attributes = WindowManager.LayoutParams()
        attributes.copyFrom(activityWindow.attributes)
        attributes.type = dialogWindow.attributes.type
        dialogWindow.attributes = attributes
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        dialogWindow.setLayout(activityWindow.decorView.width, activityWindow.decorView.height)
        dialogWindow.statusBarColor = properties.containerColor.toArgb()
        dialogWindow.navigationBarColor = properties.contentColor.toArgb()
        // usePlatformDefaultWidth is the light-navigation-bar flag of these properties.
        WindowCompat.getInsetsController(dialogWindow, hostView).isAppearanceLightNavigationBars =
            properties.usePlatformDefaultWidth
        visibleState.value = true
    }
}
