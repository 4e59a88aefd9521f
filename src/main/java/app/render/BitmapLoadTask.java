/*
 * Keeps the renderer's texture state consistent across reloads. The clearRequested flag ends true
 * only after a nonzero texture handle comes back, and false after any failure. A later run
 * therefore does nothing while the flag is set and the handle is nonzero. The bitmap's dimensions
 * are stored on the renderer and feed the canvas-to-bitmap tile factors.
 */
package app.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.dispatch2.FileUtils;
import app.gl.GlUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Mode 0 reloads the renderer's texture from its source bitmap and, once the
 * upload succeeds, reapplies the viewport; any other mode turns smoothing off.
 */
public final class BitmapLoadTask implements Runnable {
    public final int mode;
    public final BrushRenderer renderer;

    public BitmapLoadTask(BrushRenderer renderer, int mode) {
        this.mode = mode;
        this.renderer = renderer;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                BrushRenderer brushRenderer = this.renderer;
                AtomicBoolean atomicBoolean = brushRenderer.getClearRequested();
                // Reloads unless an earlier load succeeded and its handle is still nonzero.
                if (!atomicBoolean.get() || brushRenderer.getShadowTextureHeight() == 0) {
                    // The old handle goes to deleteTextures and is zeroed first, so a failure
                    // below leaves the handle at 0.
                    GlUtils.INSTANCE.deleteTextures(brushRenderer.getShadowTextureHeight());
                    brushRenderer.setShadowTextureHeight(0);
                    Bitmap bitmap = FileUtils.INSTANCE.loadBitmap(0, 0, brushRenderer.getPendingColor());
                    if (bitmap == null) {
                        atomicBoolean.set(false);
                        return;
                    } else {
                        // Bitmap width is stored through setTextureHeight and height through
                        // setShadowTexture; the tile factors below divide by them.
                        brushRenderer.setTextureHeight(bitmap.getWidth());
                        brushRenderer.setShadowTexture(bitmap.getHeight());
                        // Guards the division; e.g. a canvas 1080 wide over a bitmap 540 wide
                        // gives tile X 2.0.
                        if (brushRenderer.getTextureHeight() > 0 && brushRenderer.getShadowTexture() > 0) {
                            brushRenderer.setShadowTileX(((float) brushRenderer.getCanvasWidth()) / ((float) brushRenderer.getTextureHeight()));
                            brushRenderer.setShadowTileY(((float) brushRenderer.getCanvasHeight()) / ((float) brushRenderer.getShadowTexture()));
                        }
                        // The last argument is true only when pendingColor is null.
                        brushRenderer.setShadowTextureHeight(GlUtils.INSTANCE.loadTexture(bitmap, 0, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, !Objects.nonNull(brushRenderer.getPendingColor())));
                        if (brushRenderer.getShadowTextureHeight() == 0) {
                            atomicBoolean.set(false);
                            return;
                        }
                        atomicBoolean.set(true);
                        // The viewport is reapplied only when viewX, viewY and viewWidth are all
                        // nonzero; its fourth value comes from getMaskTextureHeight.
                        int i = brushRenderer.getViewX();
                        if (i == 0) {
                            return;
                        }
                        int i2 = brushRenderer.getViewY();
                        if (i2 == 0) {
                            return;
                        }
                        int i3 = brushRenderer.getViewWidth();
                        if (i3 == 0) {
                            return;
                        }
                        brushRenderer.setViewport(i, i2, i3, brushRenderer.getMaskTextureHeight());
                        return;
                    }
                }
                return;
            default:
                this.renderer.setSmoothingOn(false);
                return;
        }
    }
}
