package app.gallery.ui

import app.viewmodel.UiState

/**
 * Counts shown on the My Gallery tabs: first tab in progress, second tab finished.
 */
data class GalleryUiState(val firstTabCount: Int, val secondTabCount: Int) : UiState
