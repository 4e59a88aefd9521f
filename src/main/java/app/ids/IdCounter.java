package app.ids;

import app.coroutine.LazyKt;
import app.coroutine.LazyValue2;

import com.ironsource.mediationsdk.i1iL1ILlll1lL_2;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdCounter {
    /**
     * Shared by all callers; AtomicInteger keeps increments consistent across threads.
     */
    public static final AtomicInteger counter = new AtomicInteger();
    public static final LazyValue2 factory =
            LazyKt.lazy(new i1iL1ILlll1lL_2(19));
}
