/*
 * Wraps a context in the material theme overlay named by the attributes or the default style. No
 * wrap happens when the context is already a wrapper with that same overlay. When a wrap does
 * happen, any theme given in the attributes is applied on top of the overlay so that it still
 * takes effect.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import resource.Attr;

public abstract class ThemeOverlays {

    public static final int[] THEME_ATTRS = {android.R.attr.theme, Attr.theme};
    public static final int[] OVERLAY_ATTRS = {Attr.materialThemeOverlay};

    public static Context wrapWithOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int alreadyApplied = 0;
        TypedArray overlayArray = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // An id of 0 means no overlay was found, and the original context is returned unchanged.
        int overlayResId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        // A ContextThemeWrapper whose i1lLLiILI equals the overlay id counts as already applied,
        // so the same overlay is not stacked twice.
        if ((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).i1lLLiILI == overlayResId) {
            alreadyApplied = 1;
        }
        if (overlayResId != 0 && alreadyApplied == 0) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, overlayResId);
            TypedArray themeArray = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
            int themeResId = themeArray.getResourceId(0, 0);
            int appThemeResId = themeArray.getResourceId(1, 0);
            themeArray.recycle();
            // android:theme takes precedence; the app theme attribute is used only when
            // android:theme resolves to 0.
            if (themeResId == 0) {
                themeResId = appThemeResId;
            }
            if (themeResId != 0) {
                // The theme is applied with force set to true, so its values override those
                // already set by the overlay.
                contextThemeWrapper.getTheme().applyStyle(themeResId, true);
            }
            return contextThemeWrapper;
        }
        return context;
    }
}
