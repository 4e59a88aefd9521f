package app.gallery.ui

import app.launch.AppLaunchState
import app.viewmodel.UiStateSnapshot

/** Intents of ColorListViewModel (in-progress list). */
object LoadIntent : AppLaunchState()

object LoadMoreIntent : AppLaunchState()

/** Intents of ColorGalleryViewModel (finished list). */
object GalleryLoadIntent : AppLaunchState()

object GalleryLoadMoreIntent : AppLaunchState()

/** First page of the in-progress list published. */
data class ListUiState(val isEmpty: Boolean, val endReached: Boolean) : UiStateSnapshot

/** First page of the finished list published. */
data class ContentUiState(val isEmpty: Boolean, val endReached: Boolean) : UiStateSnapshot

/** A further page appended to either list. */
data class PagingUiState(val endReached: Boolean) : UiStateSnapshot
