/*
 * A no-argument callback that, when invoked, writes a number into a shared integer state and then
 * starts one coroutine in the given scope. The step fixed at construction picks both the number
 * written and the StarDelays factory that turns block and state into the coroutine body. The
 * counter write comes before the launch call, so the new value is already set when launch returns,
 * whether or not the coroutine has run yet.
 */
package app.compose.actions;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Compose or other Kotlin code can invoke it as a plain () -> Unit; step is never changed after
 * construction, so one instance always takes the same branch.
 */
public final class StateLaunchAction
implements Function0 {
    public final CoroutineScope scope;
    public final Function1 block;
    public final MutableState state;
    public final MutableIntState counter;
    public final int step;

    public StateLaunchAction(CoroutineScope coroutineScope, MutableIntState mutableIntState, Function1 function1, MutableState mutableState, int n) {
        super();
        this.step = n;
        this.scope = coroutineScope;
        this.counter = mutableIntState;
        this.block = function1;
        this.state = mutableState;
    }

    /**
     * Returns Unit in every branch. The launched Job is dropped, so a caller cannot wait for or
     * cancel that coroutine through this object, only through the scope.
     */
    @Override
    public final Object invoke() {
        // Each step stores its own number in the counter, then launches its block.
        switch (this.step) {
            // Any step outside 0 to 3 lands here, so 4, 7 or -1 all write 5 and use the
            // BannerWrapper body.
            default: {
                this.counter.setIntValue(5);
                CoroutineScope coroutineScope = this.scope;
                MutableState mutableState = this.state;
                Function1 function1 = this.block;
                // EmptyCoroutineContext adds no elements, so the coroutine runs with the scope's
                // own context alone; DEFAULT start schedules it at once on that context's
                // dispatcher.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, StarDelays.BannerWrapper(function1, mutableState));
                return Unit.INSTANCE;
            }
            // Steps 0 to 3 write step plus one: 3 writes 4 here, 2 writes 3 and so on.
            case 3: {
                this.counter.setIntValue(4);
                CoroutineScope coroutineScope = this.scope;
                MutableState mutableState = this.state;
                Function1 function1 = this.block;
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, StarDelays.IndexedButtonRecompose(function1, mutableState));
                return Unit.INSTANCE;
            }
            case 2: {
                this.counter.setIntValue(3);
                CoroutineScope coroutineScope = this.scope;
                MutableState mutableState = this.state;
                Function1 function1 = this.block;
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, StarDelays.BottomButtonLambda(function1, mutableState));
                return Unit.INSTANCE;
            }
            case 1: {
                this.counter.setIntValue(2);
                CoroutineScope coroutineScope = this.scope;
                MutableState mutableState = this.state;
                Function1 function1 = this.block;
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, StarDelays.ImageBoxLambda(function1, mutableState));
                return Unit.INSTANCE;
            }
            // The lowest step writes 1 and uses the ButtonClickLambda body.
            case 0: {
                this.counter.setIntValue(1);
                CoroutineScope coroutineScope = this.scope;
                MutableState mutableState = this.state;
                Function1 function1 = this.block;
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, StarDelays.ButtonClickLambda(function1, mutableState));
                return Unit.INSTANCE;
            }
        }
    }
}
