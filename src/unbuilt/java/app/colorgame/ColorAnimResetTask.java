/*
 * Resets the color animation on a ColorView by overriding resetColorAnim from AppContextHolder,
 * using the four objects captured at construction.
 */
package app.colorgame;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import privacy.consent.AppContextHolder;

import com.melnelia.color.view.ColorView;

import events.ColorGroupEvent;
import ui.events.UiEvent;

import app.color.model.ColorGroupInfo;

public final class ColorAnimResetTask extends AppContextHolder {

    public final ColorView colorView;
    public final MutableState colorState;
    public final UiEvent sourceHolder;
    public final MutableIntState indexState;

    public ColorAnimResetTask(ColorView colorView, MutableState colorState,
                              UiEvent sourceHolder, MutableIntState indexState) {
        this.colorView = colorView;
        this.colorState = colorState;
        this.sourceHolder = sourceHolder;
        this.indexState = indexState;
    }

    // Odpojí posluchače animace a znovu naváže vybranou skupinu barev
    @Override
    public final void resetColorAnim() {
        // The animation listener is cleared before rebinding, so bindColorGroup starts on a view
        // with no listener attached.
        this.colorView.setColorAnimListener(null);
        // sourceHolder must really be a ColorGroupEvent, or the cast throws ClassCastException.
        ColorGroupInfo color = ((ColorGroupEvent) this.sourceHolder).groupInfo;
        ColorGroupScreen.bindColorGroup(this.colorView, this.colorState, color, this.indexState);
    }
}
