/*
 * Bundles three untyped arguments and an integer kind into one no-argument function. Invoking it
 * casts the arguments to the types its kind expects and runs that action: passing library or
 * gallery data to a callback, building a LoadMoreState, switching bottom tabs, raising a flag and
 * handing on a shadow value, or copying text. Each cast throws if the arguments do not match the
 * kind.
 */
package app.library.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import app.color.model.ShadowType
import app.util.ToastHelper as ErrorTipsHolder
import app.ui.bottomnav.BottomNavTab
import app.loadmore.LoadMoreState
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.LibraryData
import com.melnelia.mandalacolor.model.MyGalleryData

class ActionCallback(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    val actionKind: Int
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (actionKind) {
        0 -> (firstArg as (LibraryData, ColorSourceData) -> Unit)(secondArg as LibraryData, thirdArg as ColorSourceData)
        1 -> LoadMoreState(
            firstArg as kotlinx.coroutines.CoroutineScope,
            secondArg as LazyGridState,
            thirdArg as suspend () -> Unit
        )
        // Reselecting the current tab does nothing. Otherwise it pops back to the start
        // destination, saving state on the way, and restores the target tab's saved state without
        // stacking a duplicate copy.
        2 -> {
            val tab = firstArg as BottomNavTab
            val currentRoute = secondArg as String?
            if (tab.route != currentRoute) {
                val navController = thirdArg as NavController
                navController.navigate(tab.route) {
                    popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
            }
            Unit
        }
        // The flag is set before the callback runs. The shadow may be null, and the callback's
        // result becomes the invoke result.
        3 -> {
            (secondArg as MutableState<Boolean>).value = true
            val shadow = (thirdArg as MutableState<*>).value as ShadowType?
            (firstArg as (ShadowType?) -> Unit)(shadow)
        }
        4 -> (firstArg as (MyGalleryData, ColorSourceData) -> Unit)(secondArg as MyGalleryData, thirdArg as ColorSourceData)
        else -> {
            // Any other kind, negatives included, copies value as plain text under label. If no
            // ClipboardManager is available, a different message is shown instead.
            val context = firstArg as android.content.Context
            val label = secondArg as String
            val value = thirdArg as String
            val clipboard = androidx.core.content.ContextCompat.getSystemService(context, android.content.ClipboardManager::class.java)
            if (clipboard != null) {
                val clip = android.content.ClipData.newPlainText(label, value)
                clipboard.setPrimaryClip(clip)
                ErrorTipsHolder.show("已复制")
            } else {
                ErrorTipsHolder.show("剪贴板不可用")
            }
        }
    }
}
