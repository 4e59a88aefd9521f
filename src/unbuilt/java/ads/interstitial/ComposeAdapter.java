/*
 * Lets one Function2 class stand in for eleven different (Composer, Integer) callbacks, each
 * drawing a different composable. The $r8$classId chosen at construction picks the composable in
 * invoke. Every branch passes the stored $modifier and flags derived from $changed, and every
 * branch returns Unit.INSTANCE.
 */
package ads.interstitial;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.paint.ui.ErrorPlaceholder;

import app.tips.GiftLayouts;
import app.tips.GuideOverlay;
import app.tips.ProgressOverlayKt;

import app.premium.subscribe.PremiumBanner;
import app.premium.subscribe.PremiumSubscribeKt;

import app.debug2.ComposeInterstitialView;
import app.debug2.CounterPanelKt;
import app.debug2.StatusPanelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeAdapter implements Function2 {

    /**
     * Selects the branch in invoke: 0 to 9 map to specific composables, and any other value falls
     * through to StatusPanel.
     */
    public final int $r8$classId;
    public final Modifier $modifier;
    /**
     * Captured once at construction and reused unchanged on every invoke call.
     */
    public final int $changed;

    /**
     * Argument order differs from field order: the second parameter becomes $changed and the third
     * becomes $r8$classId.
     */
    public ComposeAdapter(Modifier modifier, int i, int i2) {
        this.$r8$classId = i2;
        this.$modifier = modifier;
        this.$changed = i;
    }

    /**
     * Expects obj to be a Composer and obj2 an Integer; any other types fail the casts with
     * ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.$r8$classId) {
            case 0:
                // The result is discarded; unboxing only makes a null Integer throw
                // NullPointerException before the composable runs, as getClass does in the other
                // branches.
                num.intValue();
                // ORs 1 into the saved flags before normalizing them; for example a $changed of 6
                // becomes 7 before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Receives the same modifier, composer and flags arguments as the named
                // composables in the other branches.
                com.facebook.appevents.ILill1111LIIi.i1lLLiILI(this.$modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ErrorPlaceholder.ErrorPlaceholder(this.$modifier, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                GuideOverlay.GuideOverlay(this.$modifier, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                num.getClass();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                GuideOverlay.GuideOverlayContent(this.$modifier, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ProgressOverlayKt.ProgressOverlay(this.$modifier, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                num.getClass();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                GiftLayouts.GiftLayout(this.$modifier, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                num.getClass();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                PremiumBanner.PremiumBanner(this.$modifier, composer, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                num.getClass();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                PremiumSubscribeKt.PremiumSubscribe(this.$modifier, composer, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                num.getClass();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ComposeInterstitialView.InterstitialView(this.$modifier, composer, updateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                num.getClass();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                CounterPanelKt.CounterPanel(this.$modifier, composer, updateChangedFlags10);
                return Unit.INSTANCE;
            // Covers 10 and every id outside 0 to 10, so an unexpected id draws StatusPanel rather
            // than throwing.
            default:
                num.getClass();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                StatusPanelKt.StatusPanel(this.$modifier, composer, updateChangedFlags11);
                return Unit.INSTANCE;
        }
    }
}
