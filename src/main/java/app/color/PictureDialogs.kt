/*
 * Collects the activity-scoped view model's event flow and turns the two dialog actions into
 * state. That state drives one dialog for works in progress and one for finished works.
 */
package app.color

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.splash.state.ShowContinueDialogAction
import app.splash.state.ShowFinishedDialogAction
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import pelnoRia.SplashViewModel

/**
 * Draws the picture dialogs My Gallery asks for: a tapped work emits ShowContinueDialogAction (in progress)
 * or ShowFinishedDialogAction (finished) through the activity's SplashViewModel (GalleryCallback), and this
 * opens showColorDialog or ColorDetailDialog2 for it.
 */
@Composable
fun PictureDialogs() {
    // Passing the activity as owner returns the view model instance shared by everything in that
    // activity that asks for it, so actions emitted elsewhere arrive here.
    val splashViewModel = viewModel<SplashViewModel>(LocalContext.current as ComponentActivity)
    val detail = remember { mutableStateOf<ColorDetail?>(null) }
    val source = remember { mutableStateOf<ColorSourceData?>(null) }
    val showContinue = remember { mutableStateOf(false) }
    val showFinished = remember { mutableStateOf(false) }
    // Keyed on the view model, the collection starts once per instance and is cancelled when this
    // composable leaves composition.
    LaunchedEffect(splashViewModel) {
        splashViewModel.eventFlow.collect { action ->
            if (action is ShowContinueDialogAction) {
                // Detail and source are set before the flag, so the dialog reads the new values
                // when it opens. Both actions write the same holders, so the latest tap replaces
                // the earlier one.
                detail.value = action.colorDetail
                source.value = action.colorSource
                showContinue.value = true
            }
            if (action is ShowFinishedDialogAction) {
                detail.value = action.colorDetail
                source.value = action.colorSource
                showFinished.value = true
            }
        }
    }
    // Lambdas are passed instead of values, so each dialog reads the current detail and source
    // whenever it recomposes.
    showColorDialog({ detail.value }, { source.value }, showContinue)
    ColorDetailDialog2({ detail.value }, { source.value }, showFinished)
}
