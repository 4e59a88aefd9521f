/*
 * Immutable UI state pairing a load stage with untyped banner and category lists.
 */
package app.splash.state

import app.viewmodel.UiState

data class MainUiState(
    @JvmField val state: LoadStage,
    @JvmField val bannerList: List<Any>,
    @JvmField val categoryList: List<Any>
) : UiState
