package app.ads.dispatch

import app.render.ColorMeshRenderer

/**
 * Posted to the colour layer's GL queue when a region is filled (PaintEventCollector,
 * ColorFilledEvent): runs on the GL thread after the layer has built the fill quad from the
 * region's box, and drops region key from the shared region map, so BrushRenderer no longer draws
 * its number. kind is kept as the caller passes it (4). The behaviour is a guess from the caller:
 * the layer's program is bound then and the region key is all it gets.
 */
class PointFillTask(
    @JvmField val layer: ColorMeshRenderer,
    @JvmField val key: Int,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        val regions = layer.colorMesh.regions
        synchronized(regions) {
            regions.remove(key)
        }
    }
}
