/*
 * Holds three static composable lambda wrappers, each pairing a fixed integer key with the
 * function object it runs, all created with false as the third argument.
 */
package app.debug2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdas {
    public static final ComposableLambdaImpl emptyLambda =
            new ComposableLambdaImpl(-982159315, EmptyComposable.INSTANCE, false);

    public static final ComposableLambdaImpl actionLambda =
            new ComposableLambdaImpl(-732968653, ObserverHandle.ACTION, false);

    public static final ComposableLambdaImpl detailLambda =
            new ComposableLambdaImpl(1672802716, ObserverHandle.DETAIL, false);
}
