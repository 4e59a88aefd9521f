/*
 * Wraps an action so that invoking the wrapper runs it at most once per interval. The last run
 * time lives in a caller-supplied MutableLongState rather than in this object, so it can outlive
 * the wrapper.
 */
package app.compose.clickable;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the action at most once per interval; an interval of zero runs it every time.
 */
public final class ThrottledAction implements Function0 {
    public final long intervalMillis;

    public final Function0 action;

    public final MutableLongState lastRunState;


    public ThrottledAction(long intervalMillis, Function0 function0, MutableLongState mutableLongState) {
        this.intervalMillis = intervalMillis;
        this.action = function0;
        this.lastRunState = mutableLongState;
    }

    @Override
    public final Object invoke() {
        long interval = this.intervalMillis;
        Function0 function0 = this.action;
        MutableLongState mutableLongState = this.lastRunState;
        if (interval == 0) {
            function0.invoke();
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = currentTimeMillis - mutableLongState.getLongValue();
            // A stored zero means the action has never run, and a negative elapsed time means the
            // clock went back; both cases run the action. For example, with interval 500, last run
            // 1000 and now 1400, elapsed is 400, so the call is skipped.
            if (mutableLongState.getLongValue() == 0 || elapsed > interval || elapsed < 0) {
                mutableLongState.setLongValue(currentTimeMillis);
                function0.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
