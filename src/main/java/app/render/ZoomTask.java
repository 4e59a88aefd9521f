/*
 * Carries one camera move as a Runnable and applies it to a BrushRenderer through translateCamera
 * when run.
 */
package app.render;

/** Applies a camera transform with {@code startX} flipped against the renderer's surface height. */
public final class ZoomTask implements Runnable {
    public final BrushRenderer renderer;
    public final float startX;
    public final float offsetX;
    public final float offsetY;
    public final float scale;

    public ZoomTask(BrushRenderer renderer, float startX, float offsetX, float offsetY, float scale) {
        this.renderer = renderer;
        this.startX = startX;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
    }

    @Override
    public void run() {
        BrushRenderer brushRenderer = this.renderer;
        // For surface height 1920 and startX 100 the flipped value is 1819; the extra 1 maps the
        // last row to 0.
        float f = brushRenderer.getHeight() - startX - 1;
        brushRenderer.translateCamera(offsetX, offsetY, scale, f);
    }
}
