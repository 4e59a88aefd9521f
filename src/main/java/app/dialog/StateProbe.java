/*
 * Wraps one Compose MutableState in a no-argument Kotlin function whose behavior is picked by
 * caseIndex. Some indices write a fixed Boolean into the holder and return Unit. Others read the
 * held value and return it, one of its fields, or a Boolean test on it. The holder's value type
 * must suit the chosen index, because every read casts getValue() to a specific class and a
 * mismatch throws ClassCastException.
 */
package app.dialog;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;

import app.sharing.ShareOrSaveUiState;
import app.splash.state.LoadStage;
import app.splash.state.MainUiState;

import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.ColorDetail;

import ui.events.LoadState;
import ui.events.UiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Sets or reads the held state; caseIndex selects which action this instance performs.
public final class StateProbe implements Function0 {
    public final int caseIndex;
    public final MutableState stateHolder;

    public StateProbe(MutableState mutableState, int i) {
        this.caseIndex = i;
        this.stateHolder = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0, 2, 16, 18 and 20 write FALSE, and cases 1, 3, 15, 17, 19 and 21 write TRUE.
        // None of the write cases returns the value it stored.
        switch (this.caseIndex) {
            case 0:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                // The comparison result is autoboxed to Boolean as the Object return value.
                return ((MainUiState) this.stateHolder.getValue()).state == LoadStage.LoadFinished;
            case 5: {
                State state = this.stateHolder;
                // True only when initialisation failed and no categories were loaded; a failure
                // with a non-empty list yields false.
                return ((MainUiState) state.getValue()).state == LoadStage.LoadInitFailed
                        && ((MainUiState) state.getValue()).categoryList.isEmpty();
            }
            case 6:
                // Cases 6 to 9, 22 and 26 return the held value unchanged after a checked cast.
                // Case 6 matches case 8, and case 7 matches case 9.
                return (ColorDetail) this.stateHolder.getValue();
            case 7:
                return (ColorSourceData) this.stateHolder.getValue();
            case 8:
                return (ColorDetail) this.stateHolder.getValue();
            case 9:
                return (ColorSourceData) this.stateHolder.getValue();
            case 10:
                // Cases 10 to 14 each return one property of the ShareOrSaveUiState as it is read
                // at call time.
                return ((ShareOrSaveUiState) this.stateHolder.getValue()).getWaterMark();
            case 11:
                return ((ShareOrSaveUiState) this.stateHolder.getValue()).getImageSaveState();
            case 12:
                return ((ShareOrSaveUiState) this.stateHolder.getValue()).getVideoSaveState();
            case 13:
                return ((ShareOrSaveUiState) this.stateHolder.getValue()).getButtonState();
            case 14:
                return ((ShareOrSaveUiState) this.stateHolder.getValue()).getTotalTime();
            case 15:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                return (Offset) this.stateHolder.getValue();
            case 23: {
                State state = this.stateHolder;
                // True for Idle, Loading, LoadSuccess, Error or ErrorRetry. Any other load state,
                // such as the ColorFinished that case 25 tests, gives false. getValue() is read
                // again for each comparison.
                return ((UiState) state.getValue()).getLoadState() == LoadState.Idle
                        || ((UiState) state.getValue()).getLoadState() == LoadState.Loading
                        || ((UiState) state.getValue()).getLoadState() == LoadState.LoadSuccess
                        || ((UiState) state.getValue()).getLoadState() == LoadState.Error
                        || ((UiState) state.getValue()).getLoadState() == LoadState.ErrorRetry;
            }
            case 24:
                // The percentage is converted to float and boxed as a Float.
                return (float) ((UiState) this.stateHolder.getValue()).getCompletionPercent();
            case 25:
                return ((UiState) this.stateHolder.getValue()).getLoadState() == LoadState.ColorFinished;
            case 26:
                return (Rect) this.stateHolder.getValue();
            case 27: {
                State state = this.stateHolder;
                // Example: with state SplashFinished this returns true and case 28 also returns
                // true, while case 4 returns false because it accepts only LoadFinished.
                return ((MainUiState) state.getValue()).state == LoadStage.LoadFinished
                        || ((MainUiState) state.getValue()).state == LoadStage.SplashFinished;
            }
            case 28:
                return ((MainUiState) this.stateHolder.getValue()).state == LoadStage.SplashFinished;
            default:
                // Any index outside 0 to 28 lands here and returns the category count as a boxed
                // Integer; an empty list gives 0.
                return ((MainUiState) this.stateHolder.getValue()).categoryList.size();
        }
    }
}
