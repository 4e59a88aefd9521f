/*
 * Composes the app's navigation host with the Library tab as start destination and routes system
 * back presses to an Activity-bound action. Transitions and the graph builder come from remembered
 * NavigationLambdas instances cast to the function types NavHostScreen expects. Navigation events
 * arrive from the shared navigator's channel.
 */
package app.ui.bottomnav

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation.NavHostScreen
import app.library.ui.ActionRunner
import ads.interstitial.NavigationLambdas
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow

class NavHostScaffold(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(p: PaddingValues) {

        // remember keeps these instances across recompositions, so NavHostScreen sees the same
        // transition objects each time.
        val enterTransition = remember { NavigationLambdas(14) }
        val exitTransition = remember { NavigationLambdas(15) }

        // Events of the shared navigator, collected on the main dispatcher
        val navigator = LayoutCompose.DEFAULT
        // The channel is set up before elements is read; if elements is still null, the flow
        // passed on is null.
        navigator.initChannel()
        val navigationEvents = navigator.elements?.receiveAsFlow()?.flowOn(Dispatchers.Main)

        val builder = remember { NavigationLambdas(16) }

        NavHostScreen(
            modifier = Modifier.fillMaxSize(),
            controller = navController,
            startDestination = BottomNavTab.Library.route,
            enterTransition = enterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            exitTransition = exitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            flow = navigationEvents,
            builder = builder as NavGraphBuilder.() -> Unit
        )

        val context = LocalContext.current as? Activity

        // Back handling is enabled only when the context is an Activity; the action is rebuilt
        // only when that context changes.
        BackHandler(
            enabled = context != null,
            onBack = remember(context) { ActionRunner(context, 5) }::invoke
        )
    }

}
