package selnoVio

/** State of the completed-page play/download button (CompleteUiState.buttonState). */
enum class ButtonState {
    Download, Play, Stop
}
