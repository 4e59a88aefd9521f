package pelnoRia

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import app.navigation.ArrayBuilder
import navigation.NavHostScreen

class NavigationContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val startDestinationRoute = ColoredRoute.route
        val screen: ArrayBuilder = ColorDetailScreen
        // Must run before events is read below.
        screen.prepareEvents()
        // Navigation requests of the screen, collected off the main thread
        val navigationEvents = (screen.events as Channel<*>?)
            ?.receiveAsFlow()
            ?.flowOn(Dispatchers.IO)
        NavHostScreen(
            navHostController = navController,
            startDestinationRoute = startDestinationRoute,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            navigationEvents = navigationEvents,
            nestedNavHostScreens = {
                composable(ColoredRoute.route) {
                    // Content installs detailState, which the screen's show calls write into.
                    ColorDetailScreen.Content()
                }
            }
        )
    }
}
