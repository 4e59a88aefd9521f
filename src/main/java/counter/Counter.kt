package counter

/** A count that app.library.ui.ActionRunner kind 2 splits into decimal digits. */
interface Counter {
    val count: Int
}
