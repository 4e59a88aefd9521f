package draw

import android.util.SparseArray
import app.color.model.ColorRegion
import app.color.model.ColoredEntry

/**
 * Region data shared by the renderers of one canvas (BrushRenderer draws the numbers of
 * [regions], ColorMeshRenderer looks up the bounding box of each region it fills, including the
 * already coloured ones it restores). kind and flag are kept as the creators pass them.
 */
class DrawPipeline(val kind: Int, val flag: Boolean) {
    /** Every region of the picture by region id. */
    val regions = SparseArray<ColorRegion>()

    /** The regions already coloured when the data was set. */
    var coloredItems: List<ColoredEntry> = emptyList()

    fun setData(colorList: SparseArray<ColorRegion>, coloredItems: List<ColoredEntry>) {
        synchronized(regions) {
            regions.clear()
            for (i in 0 until colorList.size()) {
                regions.put(colorList.keyAt(i), colorList.valueAt(i))
            }
            this.coloredItems = coloredItems
        }
    }
}
