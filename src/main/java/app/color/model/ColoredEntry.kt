package app.color.model

/**
 * One filled region: its 16-bit region index (green * 256 + blue of the region's key colour), the
 * colour of the group it was filled with, and the tap point (0 means the region's default point).
 * Lists of these are stored as JSON (LoadColoredListTypeToken / SaveColoredListTypeToken).
 */
data class ColoredEntry(
    val regionId: Int,
    val id: Int,
    val overrideX: Int,
    val overrideY: Int,
) {
    /** Key of the filled region, as used by PaletteManager.itemsByColor. */
    fun colorKey(): Int = regionId

    /** Colour of the group the region belongs to, as used by PaletteManager.itemsById. */
    fun groupColor(): Int = id
}
