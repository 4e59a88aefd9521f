/*
 * Starts RefreshFinishedCount as a coroutine through launchInScope.
 */
package app.gallery.ui

internal fun GalleryViewModel.LaunchCountRefresh() {
    launchInScope { RefreshFinishedCount() }
}
