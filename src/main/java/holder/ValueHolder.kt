package holder

/** A value source read by app.library.ui.ActionRunner kind 4. */
interface ValueHolder {
    fun read(): Any?
}
