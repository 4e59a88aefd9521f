package selnoVio

/** Pointer press state of a button: Pressed while a pointer is down on it. */
enum class PressState {
    Idle, Pressed
}
