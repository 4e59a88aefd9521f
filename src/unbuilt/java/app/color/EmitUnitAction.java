/*
 * Callback that sends the singleton EmitEvent to the captured channel and returns Unit.
 */
package app.color;

import app.color.event.EmitEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmitUnitAction implements Function0 {
    public final int kind;
    public final MetricEvent channel;

    public EmitUnitAction(MetricEvent metricEvent, int i) {
        this.kind = i;
        this.channel = metricEvent;
    }

    @Override
    public final Object invoke() {
        EmitEvent event;
        // Both branches are identical, so any kind value, such as 0 or 7, sends the same event
        // once per invoke.
        switch (this.kind) {
            case 0:
                event = EmitEvent.INSTANCE;
                this.channel.onEvent(event);
                return Unit.INSTANCE;
            default:
                event = EmitEvent.INSTANCE;
                this.channel.onEvent(event);
                return Unit.INSTANCE;
        }
    }
}
