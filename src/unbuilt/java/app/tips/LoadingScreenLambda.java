/*
 * One recomposition callback class shared by two composables. The first constructor captures
 * arguments for ColorGroupComposablesKt.ExplodeGroupItem, and the second captures them for
 * LoadingBoxKt.LoadingBox. Both constructors store values into the same generic Object fields and
 * set $collection to pick the branch, so each field's real type depends on which constructor ran.
 * invoke reads the fields, casts them back to the types of the chosen branch, and calls that
 * composable again with the low force bit set in the captured changed flags.
 */
package app.tips;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.color.model.ColorGroupInfo;
import content.LoadingContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.compose.LoadingBoxKt;
import ui.compose.LoadingState;

public final class LoadingScreenLambda implements Function2 {
    /**
     * The caller's original changed flags, reused by both branches.
     */
    public final int $changed;
    public final Object $onReady;
    public final Object $onRetry;
    public final Modifier $renderState;
    public final Object $spec;
    public final Object $visible;
    // selects which composable invoke() renders: 0 for the color group item, otherwise the loading box
    public final int $collection;
    public final Function0 $onDismiss;
    public final Object $onCollect;

    /**
     * Tag 0 layout: $onReady, $onRetry and $spec hold the three ColorGroupInfo values in order,
     * $visible holds the State and $onCollect holds a Function1.
     */
    public LoadingScreenLambda(Modifier modifier, ColorGroupInfo firstGroup, ColorGroupInfo secondGroup, ColorGroupInfo thirdGroup, State state, Function0 onDismiss, Function1 onCollect, int changed) {
        this.$collection = 0;
        this.$renderState = modifier;
        this.$onReady = firstGroup;
        this.$onRetry = secondGroup;
        this.$spec = thirdGroup;
        this.$visible = state;
        this.$onDismiss = onDismiss;
        this.$onCollect = onCollect;
        this.$changed = changed;
    }

    /**
     * Tag 1 layout: $onReady holds the LoadingState, $onRetry, $spec and $visible hold the three
     * LoadingContent values, and $onCollect holds the content lambda.
     */
    public LoadingScreenLambda(Modifier modifier, LoadingState loadingState, Function0 onDismiss, LoadingContent firstContent, LoadingContent secondContent, LoadingContent thirdContent, ComposableLambdaImpl content, int changed) {
        this.$collection = 1;
        this.$renderState = modifier;
        this.$onReady = loadingState;
        this.$onDismiss = onDismiss;
        this.$onRetry = firstContent;
        this.$spec = secondContent;
        this.$visible = thirdContent;
        this.$onCollect = content;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i = this.$collection;
        Object onReady = this.$onReady;
        Object onCollect = this.$onCollect;
        Object onRetry = this.$onRetry;
        Object spec = this.$spec;
        Object visible = this.$visible;
        // The two constructors only ever set the tag to 0 or 1, so the casts in each branch match
        // what the matching constructor stored.
        switch (i) {
            case 0:
                Composer groupComposer = (Composer) p1;
                ((Integer) p2).getClass();
                int groupFlags = this.$changed | 1;
                Function0 function0 = this.$onDismiss;
                Function1 function1 = (Function1) onCollect;
                ColorGroupComposablesKt.ExplodeGroupItem(this.$renderState, (ColorGroupInfo) onReady, (ColorGroupInfo) onRetry, (ColorGroupInfo) spec, (State) visible, function0, function1, groupComposer, RecomposeScopeImplKt.updateChangedFlags(groupFlags));
                break;
            default:
                Composer loadingComposer = (Composer) p1;
                ((Integer) p2).getClass();
                int loadingFlags = this.$changed | 1;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) onCollect;
                LoadingBoxKt.LoadingBox(this.$renderState, (LoadingState) onReady, this.$onDismiss, (LoadingContent) onRetry, (LoadingContent) spec, (LoadingContent) visible, composableLambdaImpl, loadingComposer, RecomposeScopeImplKt.updateChangedFlags(loadingFlags));
                break;
        }
        return Unit.INSTANCE;
    }
}
