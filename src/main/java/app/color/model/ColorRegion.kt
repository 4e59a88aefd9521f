package app.color.model

/**
 * One region of a picture, from an entry id:rid:x1,y1,x2,y2:colorId:px,py of the picture data:
 * its bounding box (already sorted, widened by 16 and clamped to the image), its colour id and the
 * default point where its number is drawn.
 */
data class ColorRegion(
    val id: Int,
    val regionId: Int,
    val left: Int,
    val right: Int,
    val top: Int,
    val bottom: Int,
    val colorId: Int,
    val defaultX: Int,
    val defaultY: Int,
) {
    /** The point where the region's number is drawn (BrushRenderer labels, RegionAnimEvent zoom target). */
    val x: Float get() = defaultX.toFloat()
    val y: Float get() = defaultY.toFloat()
    val regionX: Float get() = x
    val regionY: Float get() = y

    /** Width of the bounding box, in image pixels. */
    val regionWidth: Float get() = (right - left).toFloat()

    /**
     * Label size of the number, in image pixels (BrushRenderer draws digits count * 1.1 high): the
     * fourth field of the entry, which nothing else reads (a guess from that use).
     */
    val count: Int get() = colorId

    /** The digits of the region's number, its group id (the number the group picker shows). */
    val colors: Lazy<List<Int>> = lazy { id.toString().map { it - '0' } }
}
