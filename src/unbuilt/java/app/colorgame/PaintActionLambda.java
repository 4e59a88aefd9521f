/*
 * Click handler that calls ColorGroupScreen.onStartClicked with the seven captured objects and a
 * trailing boolean picked by actionId. The three branches differ only in that boolean: actionId 0
 * passes true, and 1 or any other value passes false. The handler returns Unit and keeps no state
 * between calls.
 */
package app.colorgame;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.melnelia.color.view.ColorView;

import coroutine.jobs.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaintActionLambda implements Function0 {
    /**
     * Set once in the constructor. Ids other than 0 and 1, such as 2, take the default branch and
     * behave like 1.
     */
    public final int actionId;
    public final ColorPaintViewModel loader;
    public final CoroutineScope analyzer;
    public final ColorView colorView;
    public final State zoomState;
    public final State sizeState;
    public final MutableState flagState;
    public final MutableState visibleState;

    public PaintActionLambda(ColorPaintViewModel loader, CoroutineScope analyzer,
                             ColorView colorView, State zoomState, State sizeState, MutableState flagState,
                             MutableState visibleState, int actionId) {
        this.actionId = actionId;
        this.loader = loader;
        this.analyzer = analyzer;
        this.colorView = colorView;
        this.zoomState = zoomState;
        this.sizeState = sizeState;
        this.flagState = flagState;
        this.visibleState = visibleState;
    }

    // Jen akce 0 předá příznak true
    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                ColorGroupScreen.onStartClicked(this.loader, this.analyzer, this.colorView,
                        this.zoomState, this.sizeState, this.flagState, this.visibleState, true);
                break;
            case 1:
                ColorGroupScreen.onStartClicked(this.loader, this.analyzer, this.colorView,
                        this.zoomState, this.sizeState, this.flagState, this.visibleState, false);
                break;
            default:
                // Copying these to locals changes nothing, since the arguments match case 1.
                ColorPaintViewModel holder = this.loader;
                State zoom = this.zoomState;
                ColorGroupScreen.onStartClicked(holder, this.analyzer, this.colorView,
                        zoom, this.sizeState, this.flagState, this.visibleState, false);
        }
        return Unit.INSTANCE;
    }
}
