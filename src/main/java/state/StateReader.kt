package state

/** A value source read by app.library.ui.ActionRunner kind 18. */
interface StateReader {
    fun read(): Any?
}
