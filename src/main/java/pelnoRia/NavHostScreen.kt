package pelnoRia

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.splash.state.LoadStage
import app.splash.state.MainUiState
import events.AppEvents
import events.handleAppEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import theme.AppTheme

abstract class NavHostScreen {
    companion object {

        @Composable
        fun AppContent() {
            ColorDetailScreen.Content()

            // The view model is scoped to the hosting activity
            val activity = LocalContext.current as ComponentActivity
            // The cast throws if the context is not a ComponentActivity. Activity scope gives
            // every destination the same SplashViewModel.
            val viewModel: SplashViewModel = viewModel(viewModelStoreOwner = activity)

            val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
            val navController = rememberNavController()

            // derivedStateOf recomposes readers only when this boolean flips, not on every uiState
            // emission.
            // Ready once loading finished; either stage counts, so it stays true after the splash ends.
            val isSplashReady = remember {
                derivedStateOf {
                    (uiState.value as MainUiState).state == LoadStage.LoadFinished ||
                        (uiState.value as MainUiState).state == LoadStage.SplashFinished
                }
            }
            val isLoaded = remember { derivedStateOf { (uiState.value as MainUiState).state == LoadStage.SplashFinished } }

            StartupEffects(viewModel, navController, isLoaded)
            AppTheme {
                // Root box: the nav host once isSplashReady holds, with the splash drawn over it.
                ComposeScreenLambda(0, isSplashReady, navController)(currentComposer, 0)
            }
        }

        @Composable
        fun StartupEffects(viewModel: SplashViewModel, navController: NavHostController, isLoaded: State<Boolean>) {
            // These effects enter composition only once isLoaded is true. If isLoaded turns false,
            // they are cancelled, and they restart if it turns true again.
            if (isLoaded.value) {
                val context = LocalContext.current

                // SideEffect runs after every successful recomposition of this scope, not just
                // once.
                SideEffect { onStartupShown() }

                LaunchedEffect(Unit) {
                    // flowOn moves only the upstream receive onto IO. handleAppEvent still runs in
                    // the effect's coroutine context.
                    AppEvents.messages
                        .receiveAsFlow()
                        .flowOn(Dispatchers.IO)
                        .collect { event -> handleAppEvent(context, event) }
                }
                LaunchedEffect(Unit) {
                    AppLaunchReportCoroutine()()
                }
                LaunchedEffect(Unit) {
                    NavRouteCollectCoroutine(navController)()
                }
                LaunchedEffect(Unit) {
                    NavHostCollectCoroutine(navController)()
                }
                LaunchedEffect(Unit) {
                    NavRouteLauncherCoroutine()()
                }
            }

            // This sits outside the isLoaded check, so onStart runs once and is not cancelled when
            // isLoaded changes.
            LaunchedEffect(Unit) {
                StartupStateCoroutine(viewModel)()
            }
        }

        // The original target of this SideEffect was not found in the tree; nothing is run here.
        private fun onStartupShown() {
        }
    }
}
