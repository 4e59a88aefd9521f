package app.navigation

/**
 * Navigate to [route]; entries up to [popUpToRoute] (or, with [popUpToStart], up to the graph's
 * start destination) are popped first, honouring [inclusive] and [saveState].
 */
data class PopToNavigation(
    val route: String,
    val popUpToRoute: String?,
    val inclusive: Boolean,
    val saveState: Boolean,
    val isSingleTop: Boolean,
    val restoreState: Boolean,
    val popUpToStart: Boolean,
) : NavigateRequest()
