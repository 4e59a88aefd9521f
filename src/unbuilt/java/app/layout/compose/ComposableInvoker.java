/*
 * Acts as a Compose restart callback. invoke receives a Composer and an Integer, picks one of
 * twenty composable functions by layoutKind, and calls it with the stored flags plus bit 0, passed
 * through updateChangedFlags. Both stored values are fixed at construction, so one instance always
 * re-invokes the same composable with the same flags. Every branch returns Unit.INSTANCE, as a
 * Kotlin Function2 result.
 */
package app.layout.compose;

import app.ui.bottomnav.ConstraintLayoutComposable;

import app.gallery.ui.GalleryScreenKt;

import ValneLix.ProgressPageHost;

import app.premium.model.PremiumScreenHost;

import app.paint.ui.ImageBoxComposables;

import pelnoRia.NavHostScreen;

import app.pellara.DailyScreenKt;

import app.category2.LibraryScreenKt;

import app.settings2.SettingsScreenKt;

import app.premium.subscribe.PremiumBanner;

import app.debug2.SettingsContentHost;
import app.debug2.DebugScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2
{
    /**
     * Selects the branch in invoke: 0 through 18 map to specific composables, and any other value,
     * including negatives, reaches the default branch.
     */
    public final int layoutKind;
    /**
     * Changed flags forwarded to the chosen composable; bit 0 is added at call time, not stored
     * here.
     */
    public final int invoker;

    /**
     * Takes the flags first and the kind second, the reverse of the field order, so callers must
     * pass them in this sequence.
     */
    public ComposableInvoker(int invoker, int layoutKind)
    {
        this.layoutKind = layoutKind;
        this.invoker = invoker;
    }

    @Override
    public Object invoke(Object o, Object o2)
    {
        // The first argument must be the Composer and the second an Integer. The second is cast
        // and unboxed, but its value is not otherwise used, so a non-Integer argument throws
        // ClassCastException.
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // Sets bit 0, the Compose force bit, so the callee does not skip; for example flags 6
        // become 7, while 7 stays 7.
        int i = invoker | 1;
        // Each kind recomposes a different composable with the caller's changed flags.
        switch (layoutKind) {
            case 0:
                SplashScreen.SplashContent(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 1:
                ConstraintLayoutComposable.ConstraintLayoutContent(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 2:
                GalleryScreenKt.GalleryScreen(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 3:
                // Same function name as case 2 but from the app.gallery.list package, so the fully
                // qualified name is needed to tell them apart.
                app.gallery.list.GalleryScreenKt.GalleryScreen(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 4:
                ProgressPageHost.ProgressScreen(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 5:
                PremiumScreenHost.PremiumScreen(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 6:
                ImageBoxComposables.drawMainBackground(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 7:
                NavHostScreen.hostContent(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 8:
                DailyScreenKt.DailyScreen(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 9:
                LibraryScreenKt.LibraryScreen(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 10:
                SettingsScreenKt.SettingsScreen(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 11:
                PremiumBanner.PremiumHeader(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 12:
                SettingsContentHost.SettingsContent(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 13:
                DebugScreenKt.LogSection(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 14:
                DebugScreenKt.DebugBox(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 15:
                DebugScreenKt.DebugHostScreen(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 16:
                DebugScreenKt.FirebaseStatusSection(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 17:
                DebugScreenKt.AppInstanceIdSection(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            case 18:
                DebugScreenKt.DebugPreview(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
            // Reached for layoutKind 19 and above and for any negative value, so an out-of-range
            // kind still renders DebugSettingsScreen instead of failing.
            default:
                DebugScreenKt.DebugSettingsScreen(RecomposeScopeImplKt.updateChangedFlags(i), composer);
                return Unit.INSTANCE;
        }
    }
}
