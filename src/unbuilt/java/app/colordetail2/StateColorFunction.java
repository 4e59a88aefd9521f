/*
 * Reads from or writes to one captured MutableState, with the choice fixed by variant. Variants 0
 * and 1 treat the state's value as a ShareOrSaveUiState and return its dominant or title color
 * wrapped as a Color. Variants 2 and above set the state to true and return Unit.
 */
package app.colordetail2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

import app.sharing.ShareOrSaveUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateColorFunction implements Function0 {
    // Selects which of the bundled lambdas this instance runs.
    public final int variant;
    public final MutableState state;

    public StateColorFunction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // The cast fails with ClassCastException if the state holds anything else,
                    // such as the Boolean written by the other variants.
                    long dominantColor = ((ShareOrSaveUiState) this.state.getValue()).dominantColor;
                    return new Color(dominantColor);
                }
            case 1:
                {
                    long titleColor = ((ShareOrSaveUiState) this.state.getValue()).titleColor;
                    return new Color(titleColor);
                }
            case 2:
                {
                    this.state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    this.state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
        }
    }
}
