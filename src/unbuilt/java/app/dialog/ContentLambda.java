/*
 * Adapts several composable screen pieces to a two-argument Kotlin function that takes a Composer
 * and an Integer. caseIndex picks which composable to call, three Object slots hold its arguments,
 * and changedBits supplies its change flags. Each constructor fills the slots in the order its
 * target case casts them back. The slots and caseIndex must therefore agree, or invoke throws
 * ClassCastException.
 */
package app.dialog;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import app.capture.ImageLoader2;
import app.capture.PanelContent;
import app.category2.LibraryScreenKt;
import app.color.model.ShadowType;
import app.paint.ui.PagerItemViewKt;
import app.paint.ui.TimedAction;
import app.settings.highlight.HighlightDialogs;
import app.tips.TipsBadgeKt;

import pelnoRia.NavHostScreen;
import pelnoRia.SplashViewModel;

import pager.PagerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int caseIndex;
    /**
     * Every case passes changedBits | 1 through RecomposeScopeImplKt.updateChangedFlags, so bit 0
     * is set in the flags value before the conversion.
     */
    public final int changedBits;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * The first int is changedBits and the second is caseIndex. For example, ContentLambda(0, 5,
     * vm, nav, state) runs case 5 (runEffects) with changedBits 0.
     */
    public ContentLambda(int i, int i1, Object obj, Object obj2, Object obj3) {
        this.caseIndex = i1;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.changedBits = i;
    }

    /**
     * Fixes caseIndex to 3 and stores pagerItem in tertiary and the callback in secondary,
     * matching the casts in case 3.
     */
    public ContentLambda(Modifier modifier, PagerItem pagerItem, Function0 function0, int i) {
        this.caseIndex = 3;
        this.primary = modifier;
        this.tertiary = pagerItem;
        this.secondary = function0;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        // The Integer's value is never used. Each case only dereferences it through getClass() or
        // intValue(), which throws NullPointerException if it is null.
        Integer num = (Integer) obj2;
        switch (i) {
            // Cases 0, 1, 2, 5 and 6 have no dedicated constructor and are built only through the
            // general one.
            case 0:
                num.getClass();
                // Example: with changedBits 4, the flags passed in are updateChangedFlags(5).
                TopBarKt.TopBar((Modifier) this.primary, (Function0) this.secondary, (Function0) this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                StreamCloser.StreamUtils.showDialog((MutableState) this.primary, (Function0) this.secondary, (Function1) this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                HighlightDialogs.HighlightDialog((ShadowType) this.primary, (MutableState) this.secondary, (Function1) this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                num.getClass();
                PagerItemViewKt.PagerItemView((Modifier) this.primary, (PagerItem) this.tertiary, (Function0) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                num.getClass();
                PanelContent.Panel((ImageLoader2) this.secondary, (Modifier) this.primary, (ComposableLambdaImpl) this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 5:
                num.getClass();
                NavHostScreen.runEffects((SplashViewModel) this.primary, (NavHostController) this.secondary, (State) this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 6:
                num.getClass();
                LibraryScreenKt.LibraryPager((SplashViewModel) this.primary, (PagerState) this.secondary, (MutableState) this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            // Any caseIndex other than 0 to 6 lands here. Index 7 from the TimedAction constructor
            // and any unexpected value both render AnimatedTips.
            default:
                num.getClass();
                TipsBadgeKt.AnimatedTips((TimedAction) this.tertiary, (Function0) this.secondary, (Modifier) this.primary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes caseIndex to 7 so that invoke reaches the default branch; the slot placement matches
     * that branch's casts.
     */
    public ContentLambda(TimedAction timedAction, Function0 function0, Modifier modifier, int i) {
        this.caseIndex = 7;
        this.tertiary = timedAction;
        this.secondary = function0;
        this.primary = modifier;
        this.changedBits = i;
    }

    /**
     * Fixes caseIndex to 4. The loader goes to secondary and the modifier to primary, which is the
     * order case 4 passes them to Panel.
     */
    public ContentLambda(ImageLoader2 imageLoader2, Modifier modifier, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.caseIndex = 4;
        this.secondary = imageLoader2;
        this.primary = modifier;
        this.tertiary = composableLambdaImpl;
        this.changedBits = i;
    }
}
