/*
 * Holds four static composable lambda wrappers, each pairing its own fixed integer key with the
 * singleton INSTANCE of a function class, all created with false as the third argument. The
 * wrappers are built once, when the class initializes.
 */
package app.debug2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PreviewLambdas {
    public static final ComposableLambdaImpl contentLambda =
            new ComposableLambdaImpl(-347253051, ContentLambda.INSTANCE, false);
    public static final ComposableLambdaImpl rewardAdLabelLambda =
            new ComposableLambdaImpl(-1280601348, RewardAdLabel.INSTANCE, false);
    public static final ComposableLambdaImpl bannerAdLabelLambda =
            new ComposableLambdaImpl(-1222619075, BannerAdLabel.INSTANCE, false);
    public static final ComposableLambdaImpl metricEventLambda =
            new ComposableLambdaImpl(-1164636802, MetricEvent.INSTANCE, false);
}
