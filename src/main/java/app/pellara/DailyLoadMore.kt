package app.pellara

import app.loadmore.LoadMoreState
import app.loadmore.LoadState

/** Ends a Daily page request in the load-more footer: NoMore closes load-more, otherwise it reopens. */
internal fun LoadMoreState.finishLoadMore(noMoreData: Boolean) {
    handleState(if (noMoreData) LoadState.NoMore else LoadState.Idle)
}
