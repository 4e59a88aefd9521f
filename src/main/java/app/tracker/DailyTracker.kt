package app.tracker

import ads.adapter.base.AnalyticsFacade

/** Analytics of the Daily tab. */
object DailyTracker {
    /**
     * Called when the Daily tab is shown. The first commit's event name stands nowhere: it logs
     * `daily_page_display`, after the pages' `*_page_display` events (home, payment, highlight).
     */
    fun trackPageShow() {
        AnalyticsFacade.logEventWithoutBundle("daily_page_display")
    }
}
