/*
 * Each shared instance, when invoked, casts the third argument to a Composer and calls its tab
 * screen with changed flags 0; scope and back-stack entry go unused.
 */
package app.ui.bottomnav;

import androidx.compose.runtime.Composer;

import app.category2.LibraryScreenKt;
import app.gallery.ui.GalleryScreenKt;
import app.pellara.DailyScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Bodies of the three home tab destinations, as (AnimatedContentScope, NavBackStackEntry,
 * Composer, changed) lambdas wrapped by ComposeLambdas.
 */
public final class ComposableContentLambda implements Function4 {
    /**
     * Kinds 0, 1 and 2 pick Library, Daily and Gallery in invoke.
     */
    public static final ComposableContentLambda FIRST = new ComposableContentLambda(0);
    public static final ComposableContentLambda SECOND = new ComposableContentLambda(1);
    public static final ComposableContentLambda THIRD = new ComposableContentLambda(2);

    public final int kind;

    public ComposableContentLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Throws ClassCastException unless the third and fourth arguments are a Composer and an
     * Integer.
     */
    @Override
    public final Object invoke(Object scope, Object entry, Object obj3, Object obj4) {
        Composer composer = (Composer) obj3;
        ((Integer) obj4).intValue();
        switch (this.kind) {
            case 0:
                LibraryScreenKt.LibraryScreen(composer, 0);
                break;
            case 1:
                DailyScreenKt.DailyScreen(composer, 0);
                break;
            // Any kind other than 0 or 1 falls to the gallery screen.
            default:
                GalleryScreenKt.GalleryScreen(composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
