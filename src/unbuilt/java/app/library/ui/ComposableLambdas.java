/*
 * Holds two composable lambdas, each created once when the class is loaded and each wrapping a
 * singleton body. The footer lambda wraps EmptyComposable, so it renders nothing.
 */
package app.library.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdas {
    public static final ComposableLambdaImpl headerLambda;
    public static final ComposableLambdaImpl footerLambda;

    static {
        NoOpListContent noOpListContent = NoOpListContent.INSTANCE;
        headerLambda = new ComposableLambdaImpl(-1803830116, noOpListContent, false);
        EmptyComposable emptyComposable = EmptyComposable.INSTANCE;
        footerLambda = new ComposableLambdaImpl(-228239235, emptyComposable, false);
    }
}
