package app.navigation

/** A request sent through a navigator's channel: [BackRoute] or [PopToNavigation]. */
sealed class NavigateRequest
