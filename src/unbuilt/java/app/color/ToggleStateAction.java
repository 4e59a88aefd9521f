/*
 * Callback that sends the singleton ToggleEvent to the channel and then writes two states, whose
 * values depend on kind.
 */
package app.color;

import androidx.compose.runtime.MutableState;

import app.color.event.ToggleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int kind;
    public final MetricEvent channel;
    public final MutableState first;
    public final MutableState second;

    public ToggleStateAction(MetricEvent metricEvent, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.channel = metricEvent;
        this.first = mutableState;
        this.second = mutableState2;
    }

    @Override
    public final Object invoke() {
        ToggleEvent event;
        // Kind 0 sets first and second to true; any other kind, e.g. 1, sets first to false and
        // second to true.
        switch (this.kind) {
            case 0:
                event = ToggleEvent.INSTANCE;
                // The event is sent before either state changes, so code reached from onEvent
                // still sees the earlier values.
                this.channel.onEvent(event);
                this.first.setValue(Boolean.TRUE);
                this.second.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                event = ToggleEvent.INSTANCE;
                this.channel.onEvent(event);
                this.first.setValue(Boolean.FALSE);
                this.second.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
