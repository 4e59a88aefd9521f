/*
 * Reports whether a drawable resource is not an adaptive icon, loading the drawable only on API
 * level O. Every other version returns true without loading it, and a missing resource on O
 * returns false. requestCounter is an atomic counter seeded from elapsed realtime truncated to
 * int.
 */
package drawable.util;

import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class DrawableUtils {

    public static final AtomicInteger requestCounter = new AtomicInteger((int) SystemClock.elapsedRealtime());

    public static boolean isNotAdaptiveIcon(Resources resources, int resId) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                Drawable drawable = resources.getDrawable(resId, null);
                return drawable instanceof AdaptiveIconDrawable ? false : true;
            } catch (Resources.NotFoundException ignored) {
                return false;
            }
        }
        return true;
    }
}
