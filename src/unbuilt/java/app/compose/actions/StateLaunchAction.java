package app.compose.actions;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import coroutine.jobs.CoroutineRunner;
import coroutine.scope.TaskScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Action that writes a number to the counter and then launches a coroutine in the scope with the
 * block and state.
 */
public final class StateLaunchAction
implements Function0 {
    public final TaskScope scope;
    public final Function1 block;
    public final MutableState state;
    public final MutableIntState counter;
    public final int step;

    /**
     * Parameter order (scope, counter, block, state, step) differs from field order, so callers
     * must pass arguments in this order.
     */
    public StateLaunchAction(TaskScope coroutineScope, MutableIntState mutableIntState, Function1 function1, MutableState mutableState, int n) {
        super();
        this.step = n;
        this.scope = coroutineScope;
        this.counter = mutableIntState;
        this.block = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Each step stores its own number in the counter, then launches its block.
        switch (this.step) {
            default: {
                // The counter is written before launch is called, so the new value is set before
                // the coroutine is created.
                this.counter.iilLiILi(5);
                TaskScope coroutineScope = this.scope;
                MutableState mutableState = this.state;
                Function1 function1 = this.block;
                // Only the wrapper class differs between branches. The scope, block, state and
                // trailing arguments are the same in all of them.
                CoroutineRunner.launch(coroutineScope, null, null, new BannerWrapper(function1, mutableState, null), 3);
                // Function0.invoke must return an object, so each branch returns Unit.INSTANCE.
                return Unit.INSTANCE;
            }
            case 3: {
                this.counter.iilLiILi(4);
                TaskScope coroutineScope = this.scope;
                MutableState mutableState = this.state;
                Function1 function1 = this.block;
                CoroutineRunner.launch(coroutineScope, null, null, new IndexedButtonRecompose(function1, mutableState, null), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                this.counter.iilLiILi(3);
                TaskScope coroutineScope = this.scope;
                MutableState mutableState = this.state;
                Function1 function1 = this.block;
                CoroutineRunner.launch(coroutineScope, null, null, new BottomButtonLambda(function1, mutableState, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                this.counter.iilLiILi(2);
                TaskScope coroutineScope = this.scope;
                MutableState mutableState = this.state;
                Function1 function1 = this.block;
                CoroutineRunner.launch(coroutineScope, null, null, new ImageBoxLambda(function1, mutableState, null), 3);
                return Unit.INSTANCE;
            }
            case 0: {
                this.counter.iilLiILi(1);
                TaskScope coroutineScope = this.scope;
                MutableState mutableState = this.state;
                Function1 function1 = this.block;
                CoroutineRunner.launch(coroutineScope, null, null, new ButtonClickLambda(function1, mutableState, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
