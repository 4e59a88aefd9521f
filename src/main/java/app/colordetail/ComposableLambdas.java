package app.colordetail;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

// 内部 composable lambda
public abstract class ComposableLambdas  {

    public static final ComposableLambdaImpl firstLambda;
    /* secondLambda: see the static block.
    public static final ComposableLambdaImpl secondLambda;
    */

    static {
        // Both lambdas are built once when the class loads and are then shared. Each int key must
        // stay distinct and unchanged.
        PagerIndicatorDot pagerIndicatorDot = PagerIndicatorDot.INSTANCE;
        firstLambda = new ComposableLambdaImpl(-672106573, false, pagerIndicatorDot);
        /* The second lambda's body (ButtonClickLambda) stands nowhere in the tree and nothing reads secondLambda.
        ButtonClickLambda buttonClickLambda = ButtonClickLambda.INSTANCE;
        secondLambda = new ComposableLambdaImpl(-438993113, buttonClickLambda, false);
        */
    }
}
