/*
 * Suspend lambda that sends the LoadInitList intent to the view model. It has no suspension point,
 * so it runs to completion in one step and returns Unit. Each call to invoke creates a new
 * instance bound to the given continuation and runs it, so every launch gets its own lambda
 * object. The scope argument is only cast, never used.
 */
package app.library.ui;

import loadstate.LoadInitList;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import jobs.CoroutineScope;
import lambdas.SuspendLambda;
import app.category2.CategoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadCategoriesCoroutine extends SuspendLambda implements Function2 {
    public final CategoryViewModel owner;


    public LoadCategoriesCoroutine(CategoryViewModel owner, Continuation2 continuation2) {
        super(2, continuation2);
        this.owner = owner;
    }


    @Override
    public final Continuation2 create(Object obj, Continuation2 Continuation2) {
        // The scope object is ignored; the new instance shares the same owner.
        return new LoadCategoriesCoroutine(owner, Continuation2);
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {

        return ((LoadCategoriesCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(
                Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object current) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(current);
        this.owner.handleIntent(LoadInitList.INSTANCE);
        return Unit.INSTANCE;
    }
}
