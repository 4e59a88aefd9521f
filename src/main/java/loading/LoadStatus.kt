package loading

import ui.compose.PageEvent

/**
 * Page statuses that app.library.ui.ListUpdateCollector writes into a ui.compose.LoadingState.
 * Empty shows LoadingPanel's emptyContent (the My Gallery pages' empty state).
 */
object LoadStatus {
    @JvmField val Error = PageEvent.Error
    @JvmField val Empty = PageEvent.Empty
}
