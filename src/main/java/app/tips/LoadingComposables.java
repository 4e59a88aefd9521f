/*
 * Holds one shared composable lambda, built once when the class loads, that wraps
 * GiftDialogContent.INSTANCE.
 */
package app.tips;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class LoadingComposables {
    public static final ComposableLambdaImpl loadingLambda = new ComposableLambdaImpl(1695510211, false, GiftDialogContent.INSTANCE);
}
