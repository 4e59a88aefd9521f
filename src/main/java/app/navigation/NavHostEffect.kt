/*
 * Suspends while it collects the flow, handing each value to an IndexedButtonRecompose built from
 * 0, the activity and the controller. A null flow returns at once.
 */
package app.navigation

import android.app.Activity
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.Flow

internal suspend fun NavHostEffect(
    flow: Flow<Any?>?,
    activity: Activity?,
    navController: NavHostController
) {
    flow?.collect(
        IndexedButtonRecompose(
            0, activity,
            navController
        )
    )
}
