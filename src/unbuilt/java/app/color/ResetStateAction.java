/*
 * Callback that sets the captured state to false and then sends the singleton ResetEvent to the
 * channel.
 */
package app.color;

import androidx.compose.runtime.MutableState;

import app.color.event.ResetEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final int kind;
    public final MutableState state;
    public final MetricEvent channel;

    public ResetStateAction(MutableState mutableState, MetricEvent metricEvent, int i) {
        this.kind = i;
        this.state = mutableState;
        this.channel = metricEvent;
    }

    @Override
    public final Object invoke() {
        ResetEvent event;
        // Both branches do the same work, so kind does not change the outcome; the state is
        // written before onEvent runs, so anything reached from the event sees false.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                event = ResetEvent.INSTANCE;
                this.channel.onEvent(event);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                event = ResetEvent.INSTANCE;
                this.channel.onEvent(event);
                return Unit.INSTANCE;
        }
    }
}
