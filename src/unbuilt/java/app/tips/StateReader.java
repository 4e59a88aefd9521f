/*
 * A no-argument function whose behavior is fixed by $collection at construction. It either reads a
 * numeric State as a Float or forwards DefaultIntent.INSTANCE to a PaintViewModel and returns
 * Unit.
 */
package app.tips;

import androidx.compose.runtime.State;

import intents.DefaultIntent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.colordetail3.PaintViewModel;

public final class StateReader implements Function0 {
    // 0: state value divided by 100, 1: raw state value, otherwise sends the default intent to the view model
    public final int $collection;
    /**
     * Its type depends on $collection: a State holding a Number for tags 0 and 1, and a
     * PaintViewModel for any other tag. A mismatch fails with a ClassCastException in invoke.
     */
    public final Object $sizeValue;

    public StateReader(Object sizeValue, int collection) {
        this.$collection = collection;
        this.$sizeValue = sizeValue;
    }

    @Override
    public final Object invoke() {
        switch (this.$collection) {
            case 0:
                // Example: a state value of 50 yields 0.5f, and 250 yields 2.5f.
                return Float.valueOf(((Number) ((State) this.$sizeValue).getValue()).floatValue() / 100.0f);
            case 1:
                return Float.valueOf(((Number) ((State) this.$sizeValue).getValue()).floatValue());
            default:
                DefaultIntent intent = DefaultIntent.INSTANCE;
                PaintViewModel paintViewModel = (PaintViewModel) this.$sizeValue;
                paintViewModel.handleIntent(intent);
                return Unit.INSTANCE;
        }
    }
}
