/*
 * Supplies typefaces through the ButtonClickLambda contract. Each of the four per-weight getters
 * returns null. The weight lookup branches on the platform version: on API 28 (P) and later it
 * hands Typeface.DEFAULT and the weight to a helper, and on earlier releases it falls back to the
 * interface's default getTypefaceFor.
 */
package app.font;

import android.graphics.Typeface;
import android.os.Build;

public final class TypefaceProvider implements ButtonClickLambda {

    // ------------------------------------------------------------------------
    // Exposed Typefaces
    // ------------------------------------------------------------------------

    @Override
    public Typeface getRegular() {
        // Null is returned unconditionally, so callers must handle a missing regular typeface.
        return null;
    }

    @Override
    public Typeface getMedium() {
        return null;
    }

    @Override
    public Typeface getBold() {
        return null;
    }

    @Override
    public Typeface getLight() {
        return null;
    }

    // ------------------------------------------------------------------------
    // Public API
    // ------------------------------------------------------------------------

    @Override
    public Typeface getTypefaceFor(int weight) {

        // The check runs on every call, so API 27 and below never reach the helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return androidx.work.impl.background.systemjob.i1lLLiILI_2.iLIIL1IiL1i(Typeface.DEFAULT, weight);
        }

        // Older platforms fall back to the interface's default
        return ButtonClickLambda.super.getTypefaceFor(weight);
    }
}
