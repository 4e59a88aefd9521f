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
)
