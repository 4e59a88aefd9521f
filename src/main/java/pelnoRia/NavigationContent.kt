package pelnoRia

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import app.navigation.ArrayBuilder
import app.navigation.NavHostScreen

class NavigationContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val startDestinationRoute = GridRepository.HOME.route
        val screen: ArrayBuilder = ColorDetailScreen
        // Must run before events is read below.
        screen.initChannel()
        // Navigation requests of the screen, collected off the main thread
        val navigationEvents = screen.elements
            ?.receiveAsFlow()
            ?.flowOn(Dispatchers.IO)
        NavHostScreen(
            controller = navController,
            startDestination = startDestinationRoute,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            flow = navigationEvents,
            // The root graph (UiStateLambda kind 0); AppContent has already installed
            // ColorDetailScreen's detailState, which the screen's show calls write into.
            builder = { UiStateLambda(0)(this) }
        )
    }
}
