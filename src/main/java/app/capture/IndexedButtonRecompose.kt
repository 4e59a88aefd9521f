package app.capture

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import app.navigation.ActionCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The effect of a Capturable's ComposeView (ScreenContent case 0 launches it, keyed on the controller): each
 * capture request of the controller is drawn from the view (ActionCollector case 9).
 */
class IndexedButtonRecompose(
    val controller: CaptureController,
    val view: ComposeView,
    val context: Context,
    completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { controller.captureRequests.receiveAsFlow().collect(ActionCollector(9, view, context)) }
            .startCoroutineUninterceptedOrReturn(continuation)
}
