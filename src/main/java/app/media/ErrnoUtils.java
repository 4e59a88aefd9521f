/*
 * Reports whether a throwable is an ErrnoException carrying EACCES; null or any other type yields
 * false, since instanceof fails for them.
 */
package app.media;

import android.system.ErrnoException;
import android.system.OsConstants;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;

public final class ErrnoUtils {
    private ErrnoUtils() {
    }

    @DoNotInline
    public static boolean isPermissionError(@Nullable Throwable e) {
        return (e instanceof ErrnoException) && ((ErrnoException) e).errno == OsConstants.EACCES;
    }
}
