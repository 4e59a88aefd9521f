package ui.compose

/** Status of a LoadingBox page (LoadingState.status). */
enum class PageEvent {
    Loading, Error, Success, Retry, Empty
}
