package app.loadmore

/**
 * State of a paged grid's load-more footer.
 */
enum class LoadState {
    Idle,
    Pending,
    Error,
    Success,
    NoMore
}
