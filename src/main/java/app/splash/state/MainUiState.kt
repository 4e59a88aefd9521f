package app.splash.state

import app.viewmodel.UiState

/**
 * Both lists hold Any, so readers must cast each item themselves.
 */
data class MainUiState(
    val state: LoadStage,
    val bannerList: List<Any>,
    val categoryList: List<Any>
) : UiState
