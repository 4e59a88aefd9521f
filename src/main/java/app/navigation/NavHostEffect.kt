package app.navigation

import android.app.Activity
import androidx.navigation.NavHostController
import app.flow.InteractionFlow

internal suspend fun NavHostEffect(
    flow: InteractionFlow?,
    activity: Activity?,
    navController: NavHostController
) {
    // A null flow means nothing is collected; activity may be null.
    flow?.collect(
        IndexedButtonRecompose(
            0, activity,
            navController
        )
    )
}
