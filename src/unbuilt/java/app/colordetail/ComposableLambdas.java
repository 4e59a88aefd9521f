package app.colordetail;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

// 内部 composable lambda
public abstract class ComposableLambdas  {

    public static final ComposableLambdaImpl firstLambda;
    public static final ComposableLambdaImpl secondLambda;

    static {
        // Both lambdas are built once when the class loads and are then shared. Each int key must
        // stay distinct and unchanged.
        PagerIndicatorDot pagerIndicatorDot = PagerIndicatorDot.INSTANCE;
        firstLambda = new ComposableLambdaImpl(-672106573, pagerIndicatorDot, false);
        ButtonClickLambda buttonClickLambda = ButtonClickLambda.INSTANCE;
        secondLambda = new ComposableLambdaImpl(-438993113, buttonClickLambda, false);
    }
}
