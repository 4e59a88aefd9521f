package app.ui.bottomnav

import ads.interstitial.NavigationLambdas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.compose.actions.RatingDialogContent2
import app.paint.ui.Dialog
import app.paint.ui.DialogAlignment
import app.paint.ui.WindowProperties
import kotlinx.coroutines.CoroutineScope

/**
 * The first rating prompt on the home shell: once the splash has finished, each time home is shown ObserverHandle
 * decides (review_open, review_first_count finished pictures, not shown before); the dialog is RatingDialogContent2,
 * a star's delay (or the close icon) raises its flag, which closes it; the rated count goes to NavigationLambdas
 * kind 13 (5: the in-app review flow, fewer: the rating event).
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun RatingPrompt(splashFinished: Boolean) {
    val show = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(splashFinished, block = ObserverHandle(show, splashFinished, null) as suspend CoroutineScope.() -> Unit)
    if (show.value == true) {
        val scope = rememberCoroutineScope()
        val closed = remember { mutableStateOf(false) }
        val stars = remember { mutableIntStateOf(0) }
        val onRated = remember { NavigationLambdas(13) as (Int) -> Unit }
        LaunchedEffect(closed.value) { if (closed.value) show.value = false }
        Dialog(
            buttonClick = WindowProperties(DialogAlignment.CenterFade),
            show = !closed.value,
            onDismiss = { show.value = false },
            content = { RatingDialogContent2(scope, onRated, stars, closed) }
        )
    }
}
