/*
 * Produces one of several objects on each get, chosen by kind: media3 helpers, a new load control,
 * a ConstraintSetDsl over a fresh BufferAllocator, or a random token.
 */
package app.media;

import SuppliersHolder.Supplier;

import android.util.Base64;

import app.buffer.BufferAllocator;
import app.playback.ConstraintSetDsl;
import app.random.SharedRandom;

import io.bidmachine.media3.datasource.DataSourceBitmapLoader;
import io.bidmachine.media3.exoplayer.DefaultLoadControl;
import io.bidmachine.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

public final class SwitchSupplier implements Supplier {
    public final int kind;

    public SwitchSupplier(int kind) {
        this.kind = kind;
    }

    @Override // SuppliersHolder.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DataSourceBitmapLoader.i1lLLiILI();
            case 1:
                return new ConstraintSetDsl(new BufferAllocator(), 50000, 50000, 2500, 5000);
            case 2:
                // 12 random bytes encode to exactly 16 Base64 characters with no padding. Flag 10
                // combines URL_SAFE and NO_WRAP, so the token uses - and _ and has no newline.
                byte[] bytes = new byte[12];
                SharedRandom.random.nextBytes(bytes);
                return Base64.encodeToString(bytes, 10);
            case 3:
                return new DefaultLoadControl();
            // Every kind other than 0 to 3 returns this.
            default:
                return DefaultPlaybackSessionManager.i1lLLiILI();
        }
    }
}
