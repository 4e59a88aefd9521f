package selnoVio

/** Loading and rendering stage of the completed-page game view (CompleteUiState.state). */
enum class GameState {
    Idle, Loading, LoadSuccess, Error, RenderSuccess, ReleaseRenderView
}
