/*
 * Deferred action that, each time it is invoked, launches a new coroutine in the stored scope to
 * move the pager to the stored page. invoke returns Unit right away without waiting for the
 * scroll, so repeated invocations can start overlapping scroll coroutines.
 */
package app.library.ui;

import androidx.compose.foundation.pager.PagerState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScrollToPageAction implements Function0 {

    public final PagerState pagerState;
    public final CoroutineScope scope;
    public final int page;

    public ScrollToPageAction(CoroutineScope scope, PagerState pagerState, int page) {
        this.scope = scope;
        this.pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        // The coroutine body ignores its scope argument s and passes only the continuation on.
        Function2 action = (s, c) -> PagerScrollToPageKt.PagerScrollToPage(this.pagerState, this.page, (Continuation) c);

        CoroutineScope scope = this.scope;
        // EmptyCoroutineContext adds nothing to the scope's own context, and DEFAULT start
        // schedules the coroutine immediately.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
        return Unit.INSTANCE;
    }
}
