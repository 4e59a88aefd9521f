package app.library.ui;

import androidx.compose.foundation.pager.PagerState;

import coroutine.jobs.CoroutineRunner;
import scope.LaunchScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Captures a page index and scrolls pagerState to it when invoked.
 */
public final class ScrollToPageAction implements Function0 {

    public final PagerState pagerState;
    public final LaunchScope scope;
    public final int page;

    public ScrollToPageAction(LaunchScope scope, PagerState pagerState, int page) {
        this.scope = scope;
        this.pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        // No range check on page here; a new scroll action is built on every invocation.
        PagerScrollToPage action = new PagerScrollToPage(this.pagerState, this.page, null);

        LaunchScope scope = this.scope;
        CoroutineRunner.launch(scope, null, null, action, 3);
        return Unit.INSTANCE;
    }
}
