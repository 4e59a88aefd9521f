/*
 * A suspend lambda that returns a leading slice of the owner's items, which grows with the number
 * of days since the owner's first date.
 */
package app.category;

import app.dispatch2.FileUtils;

import continuations.Continuation;

import coroutine.jobs.CoroutineScope;

import coroutines.SuspendLambda;

import intrinsics.CoroutineSingletons;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryPageLambda extends SuspendLambda implements Function2 {
    public final ForYouRepository owner;

    public CategoryPageLambda(final ForYouRepository this$0,
                              final Continuation $completion) {
        super(2, $completion);
        this.owner = this$0;
    }

    @Override
    public final Continuation create(final Object value, final Continuation $completion) {
        return new CategoryPageLambda(owner, $completion);
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        return ((CategoryPageLambda)this.create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(o);
        // This is in milliseconds; getFirstDate is multiplied by 1000 to bring it to the same
        // scale.
        final long currentTimeMillis = System.currentTimeMillis();
        final ForYouRepository owner = this.owner;
        final ArrayList result = new ArrayList();
        // One item per day passed since the first date, capped at the list size
        final int min = Math.min(FileUtils.daysBetween(owner.getFirstDate() * 1000, currentTimeMillis), owner.items.size() - 1);
        // min is negative when items is empty (size - 1 is -1) or when the day count is negative,
        // and the result is then an empty list.
        if (min < 0) {
            return result;
        }
        for(int i = 0; i <= min; ++i) {
            result.add(owner.items.get(i));
        }
        return result;
    }
}
