package converter

/** Conversion applied by app.library.ui.ActionRunner kind 4 to a holder's value (identity). */
object Converter {
    @JvmStatic
    fun convert(value: Any?): Any? = value
}
