package loading

import ui.compose.PageEvent

/**
 * Page statuses that app.library.ui.ListUpdateCollector writes into a ui.compose.LoadingState.
 * PageEvent has no Empty status (and LoadingPanel no empty slot), so an empty first page shows as
 * Success: the empty grid.
 */
object LoadStatus {
    @JvmField val Error = PageEvent.Error
    @JvmField val Empty = PageEvent.Success
}
