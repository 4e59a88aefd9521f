/*
 * Describes a change to a color item, with an optional category and its source.
 */
package app.color.model

data class ColorChanged(
    val id: String,
    val category: String?,
    val source: ColorChangeSource
)
