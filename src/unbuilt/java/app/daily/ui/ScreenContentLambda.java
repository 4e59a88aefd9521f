/*
 * Shared restart lambda for fourteen small composables across daily, library, loading, navigation,
 * settings, tips and debug screens. Each instance keeps two untyped slots, primary and secondary,
 * plus the original changed bitmask. invoke switches on variant and casts both slots to the types
 * that target expects. It then calls the target with the Composer and the changed flags, after
 * setting bit 0 and passing them through updateChangedFlags. Whoever builds an instance must pair
 * the variant with slot values of matching types, because a mismatch shows up only as a
 * ClassCastException when the lambda runs.
 */
package app.daily.ui;

import app.library.ui.CategoryTabRow;
import app.library.ui.LibraryHeaderComposables;

import app.paint.ui.NoMoreDataFooter;

import app.loadmore.LoadMoreFooterKt;
import app.loadmore.LoadMoreState;

import app.ui.bottomnav.BottomNavBarKt;
import app.ui.bottomnav.BottomNavTab;

import app.settings.highlight.HighlightDialogs;
import app.settings.highlight.SettingsBackgroundCard;

import app.color.model.ShadowType;

import app.colordetail.ColorDetailBackdrop;

import ValneLix.SettingItemKt;

import app.tips.GuideOverlay;
import app.tips.ScreenFooter;
import app.tips.TipsAnimations;

import app.debug2.DebugDialogs;

import CyreVex.PagerState2;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.navigation.NavController;

import com.melnelia.mandalacolor.model.ColorDetail;
import com.melnelia.mandalacolor.model.DailyData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * Second argument slot. It holds a Modifier for variants 0, 2, 3, 6, 8, 9, 11 and 12, and a
     * callback, list or tab array for the others.
     */
    public final Object secondary;
    /**
     * Changed bitmask recorded by the original call, reused unchanged on every restart.
     */
    public final int changed;
    // Selects which composable this lambda restarts.
    public final int variant;
    /**
     * First argument slot, cast per variant: for example DailyData for 0, PagerState for 1,
     * NavController for 5 and Function0 for the default branch.
     */
    public final Object primary;

    /**
     * Puts the Modifier into secondary, so this constructor only fits variants whose second slot
     * is a Modifier. For example, variant 0 built from a DailyData and a Modifier restarts
     * DailyMonthText(data, modifier).
     */
    public ScreenContentLambda(Modifier modifier, Object obj, int i, int i2) {
        this.variant = i2;
        this.secondary = modifier;
        this.primary = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any value other than 0 through 12 reaches the default branch, which restarts DebugPanel.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                DailyMonthLabelKt.DailyMonthText((DailyData) this.primary, (Modifier) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variant 1 hands the pager state from primary and the tab list from secondary to
                // TabsContent.
                CategoryTabRow.TabsContent((PagerState) this.primary, (List) this.secondary, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Argument order here is secondary then primary, so the Modifier comes first and
                // the pager state second.
                LibraryHeaderComposables.LibraryHeader((Modifier) this.secondary, (PagerState2) this.primary, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ColorDetailBackdrop.drawColorDetail((ColorDetail) this.primary, (Modifier) this.secondary, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoadMoreFooterKt.LoadMoreFooter((LoadMoreState) this.primary, (Function0) this.secondary, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variant 5 needs the second constructor, because the tab array in secondary is
                // not a Modifier.
                BottomNavBarKt.BottomNavBar((NavController) this.primary, (BottomNavTab[]) this.secondary, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // As in variant 2, the Modifier from secondary goes first and the composable
                // lambda from primary second.
                SettingsBackgroundCard.SettingsBackgroundCard((Modifier) this.secondary, (ComposableLambdaImpl) this.primary, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                HighlightDialogs.HighlightColorRow((ShadowType) this.primary, (Function1) this.secondary, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Secondary comes first again: the Modifier precedes the Function0 held in
                // primary.
                SettingItemKt.SettingItem((Modifier) this.secondary, (Function0) this.primary, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                NoMoreDataFooter.NoMoreData((LoadMoreState) this.primary, (Modifier) this.secondary, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both slots hold Function0 values here, so only their position tells them apart,
                // with primary passed first.
                ScreenFooter.FooterActions((Function0) this.primary, (Function0) this.secondary, composer11, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                GuideOverlay.ColorRectTips((Rect) this.primary, (Modifier) this.secondary, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                TipsAnimations.AnimatedProgressIndicator((InfiniteTransition.TransitionAnimationState) this.primary, (Modifier) this.secondary, composer13, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                DebugDialogs.DebugPanel((Function0) this.primary, (Function1) this.secondary, composer14, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores both slots as given, primary first. Variants whose secondary is not a Modifier need
     * this constructor, such as 1, 4, 5, 7, 10 and the default.
     */
    public ScreenContentLambda(Object obj, Object obj2, int i, int i2) {
        this.variant = i2;
        this.primary = obj;
        this.secondary = obj2;
        this.changed = i;
    }
}
