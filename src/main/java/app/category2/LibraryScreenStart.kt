package app.category2

/**
 * Run once when the Library tab enters composition (LibraryScreen's first LaunchedEffect). What the
 * original did here is not in the tree (page-show analytics, by DailyTracker.trackPageShow's
 * pattern), so nothing is done.
 */
suspend fun onLibraryScreenStart() {}
