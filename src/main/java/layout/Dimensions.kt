package layout

/** A width and height in pixels, read from a two-number list. */
data class Dimensions(val width: Int, val height: Int)
