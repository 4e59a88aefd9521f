/*
 * Static helpers that each forward their arguments to one platform call: accepting stylus
 * handwriting delegation for a view, deriving a dimension from pixels, and adding visible line
 * bounds to a cursor anchor info builder.
 */
package app.ui.callbacks;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public abstract class AndroidCompat {

    public static void delegateStylusHandwriting(final InputMethodManager manager, final View view) {
        manager.acceptStylusHandwritingDelegation(view);
    }

    // Converts a pixel value into density-independent pixels.
    public static float dipToPx(final float dip, final DisplayMetrics metrics) {
        // The unit argument 1 is TypedValue.COMPLEX_UNIT_DIP, so the pixel value is converted into
        // that unit using the metrics' density.
        return TypedValue.deriveDimension(1, dip, metrics);
    }

    public static void addLineBounds(final CursorAnchorInfo.Builder builder, final float left, final float top, final float right, final float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
