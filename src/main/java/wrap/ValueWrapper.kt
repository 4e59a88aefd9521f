package wrap

/** A value that app.library.ui.ActionRunner kind 22 wraps. */
interface WrappedValue

/** The wrapper built by ActionRunner kind 22. */
class ValueWrapper(val value: WrappedValue)
