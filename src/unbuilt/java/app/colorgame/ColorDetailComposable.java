/*
 * Acts as a Compose restart lambda: when called with a Composer, it re-enters
 * ColorGroupScreen.LaunchDetailEffects with the fifteen values it captured and its two stored flag
 * words. All fields are final and set once in the constructor, so every call repeats the same
 * arguments and only the Composer changes between calls.
 */
package app.colorgame;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.melnelia.color.view.ColorView;
import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.ColorDetail;

import coroutine.jobs.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.paint.ui.TimedAction;

import app.tips.TipsController;

public final class ColorDetailComposable implements Function2 {

    public final ColorDetail detail;
    public final ColorSourceData sourceData;
    public final ColorPaintViewModel loader;
    public final CoroutineScope analyzer;
    public final ColorView colorView;
    public final LazyListState listState;
    public final SnapshotStateList itemList;
    public final MutableState selectedState;
    public final MutableState pageState;
    public final MutableIntState countState;
    public final MutableState expandedState;
    public final State dataState;
    public final TipsController controller;
    public final MutableState visibleState;
    public final TimedAction paintState;
    /**
     * Flag word for the first group of parameters. invoke sets its lowest bit before use.
     */
    public final int changedFlags;
    /**
     * Second flag word, passed through updateChangedFlags without the extra bit.
     */
    public final int resumeFlags;

    public ColorDetailComposable(ColorDetail detail, ColorSourceData sourceData, ColorPaintViewModel loader,
                                 CoroutineScope analyzer, ColorView colorView, LazyListState listState,
                                 SnapshotStateList itemList, MutableState selectedState, MutableState pageState,
                                 MutableIntState countState, MutableState expandedState,
                                 State dataState, TipsController controller,
                                 MutableState visibleState, TimedAction paintState,
                                 int changedFlags, int resumeFlags) {
        this.detail = detail;
        this.sourceData = sourceData;
        this.loader = loader;
        this.analyzer = analyzer;
        this.colorView = colorView;
        this.listState = listState;
        this.itemList = itemList;
        this.selectedState = selectedState;
        this.pageState = pageState;
        this.countState = countState;
        this.expandedState = expandedState;
        this.dataState = dataState;
        this.controller = controller;
        this.visibleState = visibleState;
        this.paintState = paintState;
        this.changedFlags = changedFlags;
        this.resumeFlags = resumeFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is unboxed only as a type check. Its value is dropped and the stored
        // flags are used instead, and a non-Integer throws ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting the lowest bit before updateChangedFlags means, for example, that a stored 0x10
        // goes in as 0x11. resumeFlags gets no such bit.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int resumed = RecomposeScopeImplKt.updateChangedFlags(this.resumeFlags);

        // Arguments keep the constructor order, followed by the Composer and the two updated flag
        // words.
        ColorGroupScreen.LaunchDetailEffects(this.detail, this.sourceData, this.loader, this.analyzer, this.colorView,
                this.listState, this.itemList, this.selectedState, this.pageState, this.countState,
                this.expandedState, this.dataState, this.controller, this.visibleState, this.paintState,
                composer, changed, resumed);

        return Unit.INSTANCE;
    }
}
