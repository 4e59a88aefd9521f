/*
 * Keeps three composable lambdas, each wrapping one ComposableContentLambda constant under its own
 * fixed key. They are created once when the class loads, so every caller shares the same
 * instances.
 */
package app.ui.bottomnav;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeLambdas {
    public static final ComposableLambdaImpl firstLambda = new ComposableLambdaImpl(1109736242, false, ComposableContentLambda.FIRST);
    public static final ComposableLambdaImpl secondLambda = new ComposableLambdaImpl(-1523355223, false, ComposableContentLambda.SECOND);
    public static final ComposableLambdaImpl thirdLambda = new ComposableLambdaImpl(-875127766, false, ComposableContentLambda.THIRD);
}
