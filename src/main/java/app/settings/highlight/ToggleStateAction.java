/*
 * Zero-argument callback that uses selector to choose its work: 0 flips a Boolean held in a
 * Compose MutableState and reports the new value to onChange; any other value forwards the state's
 * current value, cast to String, and leaves the state unchanged.
 */
package app.settings.highlight;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleStateAction implements Function0 {
    public final int selector;
    public final Function1<Object, Unit> onChange;
    public final MutableState<Object> state;

    public ToggleStateAction(Function1<Object, Unit> onChange, MutableState<Object> state, int selector) {
        this.selector = selector;
        this.onChange = onChange;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                MutableState<Object> mutableState = this.state;
                // The state must hold a non-null Boolean, since unboxing a null throws; reading
                // the value back after setValue passes on the flipped value, so true becomes false
                // and onChange receives false.
                mutableState.setValue(!(Boolean) mutableState.getValue());
                Object value = mutableState.getValue();
                ((Boolean) value).getClass();
                onChange.invoke(value);
                return Unit.INSTANCE;

            default:
                // Throws ClassCastException if the state holds anything other than a String or
                // null.
                String symbolicName = (String) this.state.getValue();
                this.onChange.invoke(symbolicName);
                return Unit.INSTANCE;
        }
    }
}
