package app.render;

import android.graphics.Bitmap;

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
                AtomicBoolean atomicBoolean = brushRenderer.clearRequested;
                // Reloads only when the flag is false or no texture exists. A successful load sets
                // the flag, so later runs with a live texture do nothing.
                if (!atomicBoolean.get() || brushRenderer.textureHandle == 0) {
                    GlUtils.deleteTextures(brushRenderer.textureHandle);
                    Bitmap bitmap = FileUtils.loadBitmap(0, 0, brushRenderer.pendingColor);
                    // If no bitmap loads, the flag is cleared and the viewport is left untouched.
                    if (bitmap == null) {
                        atomicBoolean.set(false);
                        return;
                    } else {
                        brushRenderer.textureWidth = bitmap.getWidth();
                        brushRenderer.textureHeight = bitmap.getHeight();
                        // A zero-sized bitmap skips the ratios, which would be infinite or NaN.
                        // Example: height2 512 and textureWidth 256 give shadowTileX 2.0.
                        if (brushRenderer.textureWidth > 0 && brushRenderer.textureHeight > 0) {
                            brushRenderer.shadowTileX = ((float) brushRenderer.height2) / ((float) brushRenderer.textureWidth);
                            brushRenderer.shadowTileY = ((float) brushRenderer.width2) / ((float) brushRenderer.textureHeight);
                        }
                        // 9729 is GL_LINEAR and 33071 is GL_CLAMP_TO_EDGE. The last argument is
                        // true only when pendingColor is null.
                        brushRenderer.textureHandle = GlUtils.loadTexture(bitmap, 0, 9729, 33071, !Objects.nonNull(brushRenderer.pendingColor));
                        // Handle 0 means the upload failed, so the flag is cleared.
                        if (brushRenderer.textureHandle == 0) {
                            atomicBoolean.set(false);
                            return;
                        }
                        atomicBoolean.set(true);
                        // The viewport is reapplied only when viewX, viewY and viewWidth are all
                        // non-zero. Otherwise the method stops once the texture is stored.
                        int i = brushRenderer.viewX;
                        if (i == 0) {
                            return;
                        }
                        int i2 = brushRenderer.viewY;
                        if (i2 == 0) {
                            return;
                        }
                        int i3 = brushRenderer.viewWidth;
                        if (i3 == 0) {
                            return;
                        }
                        brushRenderer.setViewport(i, i2, i3, brushRenderer.maskTexture);
                        return;
                    }
                }
                return;
            default:
                this.renderer.smoothingOn = false;
                return;
        }
    }
}
