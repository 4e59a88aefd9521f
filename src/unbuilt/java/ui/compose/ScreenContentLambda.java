/*
 * Captures every argument of a LoadingPanel call; invoking it with a Composer repeats that call
 * with the same modifier, state, callback, padding, slots and body, recomputed changed flags and
 * the unchanged default flags, and returns Unit.
 */
package ui.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import slots.Slot;

public final class ScreenContentLambda implements Function2 {
    public final Modifier modifier;
    public final LoadingState state;
    public final Function0 content;
    public final PaddingValues padding;
    public final Slot topContent;
    public final Slot middleContent;
    public final Slot bottomContent;
    public final ComposableLambdaImpl bodyContent;
    /**
     * Bit masks passed to LoadingPanel; changedFlags is adjusted on each invoke, while
     * defaultFlags is passed as is.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ScreenContentLambda(Modifier modifier, LoadingState state, Function0 content, PaddingValues padding, Slot topContent, Slot middleContent, Slot bottomContent, ComposableLambdaImpl bodyContent, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.padding = padding;
        this.topContent = topContent;
        this.middleContent = middleContent;
        this.bottomContent = bottomContent;
        this.bodyContent = bodyContent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        // The first argument must be a Composer, or the cast throws; the second is not read.
        Composer composer = (Composer) obj;
        // Sets the lowest bit of the stored flags before passing them through updateChangedFlags,
        // e.g. a stored 6 becomes 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        LoadingPanelKt.LoadingPanel(modifier, state, content, padding, topContent, middleContent, bottomContent, bodyContent, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
