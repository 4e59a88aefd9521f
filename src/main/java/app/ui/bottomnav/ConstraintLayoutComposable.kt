@file:JvmName("ConstraintLayoutComposable")

package app.ui.bottomnav

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import app.splash.state.LoadStage
import app.splash.state.MainUiState
import pelnoRia.SplashViewModel

/**
 * The HOME destination: the bottom-bar scaffold around the nested tab graph, with the splash
 * drawn over it by the root (pelnoRia/ComposeScreenLambda kind 0) until the splash removes itself.
 */
@Composable
fun ConstraintLayoutContent() {
    val navController = rememberNavController()
    val tabsContent = remember(navController) { NavHostScaffold(navController) }
    Box(Modifier.fillMaxSize()) {
        Scaffold(
            bottomBar = { BottomNavBar(navController, BottomNavTab.tabs.toTypedArray()) },
            content = { tabsContent(it) }
        )
    }
    // the first rating prompt, decided once the splash (drawn over home) has finished
    val splash = viewModel<SplashViewModel>(LocalContext.current as ComponentActivity).uiStateFlow.collectAsStateWithLifecycle()
    RatingPrompt((splash.value as MainUiState).state == LoadStage.SplashFinished)
}
