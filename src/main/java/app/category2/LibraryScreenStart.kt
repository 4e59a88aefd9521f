package app.category2

import ads.adapter.base.AnalyticsFacade

/**
 * Run once when the Library tab enters composition (LibraryScreen's first LaunchedEffect): the page-show
 * event, as DailyTracker.trackPageShow logs the Daily tab's (`library_page_display`; the first commit's
 * event name stands nowhere).
 */
suspend fun onLibraryScreenStart() {
    AnalyticsFacade.logEventWithoutBundle("library_page_display")
}
