package ui.events

/**
 * Load status of the coloring page: the picture data loading, loaded, drawn by the renderer,
 * finished, or failed (ErrorRetry after a failed retry).
 */
enum class LoadState {
    Idle,
    Loading,
    LoadSuccess,
    RenderSuccess,
    ColorFinished,
    Error,
    ErrorRetry,
}
