/*
 * Shows a Navigation Compose NavHost and, beside it, runs NavHostEffect in a coroutine so that
 * values from the flow reach the same controller and activity. The pop transitions default to the
 * enter and exit transitions when not given. The caller supplies the controller and start
 * destination, and the graph builder is passed through unchanged.
 */
package app.navigation

import android.app.Activity
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import kotlinx.coroutines.flow.Flow

@Composable
fun NavHostScreen(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    controller: NavHostController,
    startDestination: String,
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
    popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = enterTransition,
    popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = exitTransition,
    flow: Flow<Any?>?,
    builder: NavGraphBuilder.() -> Unit
) {
    // The safe cast yields null when the context is not an Activity, and that null is passed on to
    // the collector.
    val activity = LocalContext.current as? Activity
    // These keys restart the collection: if the activity, controller or flow changes, the running
    // collection is cancelled and a new one starts. Leaving composition cancels it.
    LaunchedEffect(activity, controller, flow) {
        NavHostEffect(flow, activity, controller)
    }
    NavHost(
        navController = controller,
        startDestination = startDestination,
        modifier = modifier,
        contentAlignment = alignment,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
        builder = builder
    )
}
