/*
 * Reads one PagerState value afresh on each call.
 */
package app.colordetail;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class PagerStateGetter implements Function0 {
    public final int actionId;
    public final PagerState pagerState;

    public PagerStateGetter(PagerState pagerState, int caseSelector) {
        this.actionId = caseSelector;
        this.pagerState = pagerState;

    }

    @Override
    public Object invoke() {
        switch(actionId) {
            case 0:
                return this.pagerState.getCurrentPage();
            // Any selector other than 0 returns the offset fraction boxed as a Float; 0 returns
            // the page as an Integer.
            default:
                return this.pagerState.getCurrentPageOffsetFraction();
        }
    }
}
