package events

/**
 * Told through ColorView.eventListener when the canvas becomes active or inactive
 * (app.render.CallbackDispatcher modes 2 and 3). Callers override what they need.
 */
interface ViewEventListener {
    fun onActivated() {}

    fun onDeactivated() {}
}
