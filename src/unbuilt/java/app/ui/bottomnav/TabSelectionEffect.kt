/*
 * Suspends while it collects tabSource.eventFlow, passing each emission to a TabEventCollector
 * built over the route, index, label and visibility states and a literal 0.
 */
package app.ui.bottomnav

import androidx.compose.runtime.MutableState
import pelnoRia.SplashViewModel

suspend fun TabSelectionEffect(
    tabSource: SplashViewModel,
    routeState: MutableState<String>,
    indexState: MutableState<Int>,
    labelState: MutableState<String>,
    visibleState: MutableState<Boolean>
) {
    // Applies every emitted event to the four states
    tabSource.eventFlow.collect(

        TabEventCollector(
            routeState,
            indexState,
            labelState,
            visibleState,
            0
        )

    )
}
