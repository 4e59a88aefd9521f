/*
 * Coroutine body that starts three concurrent child coroutines on the scope it receives and
 * returns at once without waiting for them. create copies every captured animatable, state, scale
 * bound, the finish callback and the TimedAction into a new instance. It also stores the scope in
 * L$0, which invokeSuspend reads back. The first two children each get one animatable. The third
 * gets the remaining state and is the only one given the finish callback. $alphaOutAnim is handed
 * to both the first and the third child, so both may act on it at the same time.
 */
package app.tips;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;

import com.facebook.appevents.iLIIIIilI1ilI;
import continuations.Continuation2;
import coroutine.jobs.CoroutineRunner;
import coroutines.CoroutineScope;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lambdas.SuspendLambda;
import app.paint.ui.TimedAction;

public final class AnimationLaunchLambda extends SuspendLambda implements Function2 {
    public final Animatable $loadingSuccessAnim;
    public final Animatable $animationDone;
    public final Animatable $alphaOutAnim;
    public final MutableState $isLoading;
    public final float $startScale;
    public final float $endScale;
    public final Animatable $scaleOutAnim;
    public final Function0 $onAnimationFinished;
    public final MutableState $isShow;
    public final Animatable $visibilityAnim;
    public final TimedAction $model;
    /**
     * Holds the CoroutineScope passed to create. It stays null until create sets it, so
     * invokeSuspend relies on running on an instance made by create, as invoke does.
     */
    public Object L$0;
    /**
     * Arguments are stored by position, not by parameter name: the second goes to $scaleOutAnim,
     * the third to $loadingSuccessAnim and the tenth to $visibilityAnim. create passes the fields
     * back in this same order, which keeps the mapping intact.
     */
    public AnimationLaunchLambda(Animatable alpha, Animatable visibility, Animatable scale, MutableState isLoading, float startScale, float endScale, Animatable animationDone, Function0 onAnimationFinished, MutableState isShow, Animatable loadingSuccessAnim, TimedAction model, Continuation2 continuation) {
        super(2, continuation);
        this.$alphaOutAnim = alpha;
        this.$scaleOutAnim = visibility;
        this.$loadingSuccessAnim = scale;
        this.$isLoading = isLoading;
        this.$startScale = startScale;
        this.$endScale = endScale;
        this.$animationDone = animationDone;
        this.$onAnimationFinished = onAnimationFinished;
        this.$isShow = isShow;
        this.$visibilityAnim = loadingSuccessAnim;
        this.$model = model;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((AnimationLaunchLambda) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        Animatable animatable = this.$visibilityAnim;
        TimedAction timedAction = this.$model;
        AnimationLaunchLambda animationLaunchLambda = new AnimationLaunchLambda(this.$alphaOutAnim, this.$scaleOutAnim, this.$loadingSuccessAnim, this.$isLoading, this.$startScale, this.$endScale, this.$animationDone, this.$onAnimationFinished, this.$isShow, animatable, timedAction, continuation);
        animationLaunchLambda.L$0 = value;
        return animationLaunchLambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        iLIIIIilI1ilI.ILILilI1l1ll(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        Animatable alphaOut = this.$alphaOutAnim;
        CoroutineRunner.launch(coroutineScope, null, null, new AnimateHalfSuspend(alphaOut, null), 3);
        Animatable scaleOut = this.$scaleOutAnim;
        CoroutineRunner.launch(coroutineScope, null, null, new AnimateAlphaToOne(scaleOut, null), 3);
        // This child receives the start and end scale values and $alphaOutAnim again. It is the
        // only one of the three that gets $onAnimationFinished, $isShow and $model.
        CoroutineRunner.launch(coroutineScope, null, null, new TipsAnimationLambda(this.$loadingSuccessAnim, this.$isLoading, this.$startScale, this.$endScale, this.$alphaOutAnim, this.$animationDone, this.$onAnimationFinished, this.$isShow, this.$visibilityAnim, this.$model, null), 3);
        return Unit.INSTANCE;
    }
}
