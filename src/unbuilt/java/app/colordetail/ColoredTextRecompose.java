/*
 * Hands one of four pager actions, each built around the captured PagerState, to
 * ilILLi1I1.iL1IlIiI_2.Il1iIlL1L together with the captured scope. caseSelector picks the action:
 * 0 gives ScrollToLastPage, 1 PagerAdvanceAction, 2 PagerScrollBackward, and any other value
 * PagerScrollForward.
 */
package app.colordetail;

import androidx.compose.foundation.pager.PagerState;

import ValneLix.PagerScrollBackward;
import ValneLix.PagerScrollForward;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ColoredTextRecompose implements Function0 {
    public final int caseSelector;
    public final PagerState pagerState;
    /**
     * Passed unchanged as the first argument of every dispatch call.
     */
    public final iI1IIiLlL.IIILLlIi1IilI_2 scope;

    public ColoredTextRecompose(iI1IIiLlL.IIILLlIi1IilI_2 scope, PagerState pagerState, int caseSelector) {
        this.caseSelector = caseSelector;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public Object invoke() {
        switch (this.caseSelector) {
            case 0: {
                iI1IIiLlL.IIILLlIi1IilI_2 scope = this.scope;
                PagerState pagerState = this.pagerState;
                // Each call builds a fresh action from the pager state and a null second argument.
                ScrollToLastPage action = new ScrollToLastPage(pagerState, null);
                // Every branch passes the scope, two nulls, the action and 3 in the same order;
                // only the action type varies.
                ilILLi1I1.iL1IlIiI_2.Il1iIlL1L(scope, null, null, action, 3);
                return Unit.i1lLLiILI;

            } case 1:{
                iI1IIiLlL.IIILLlIi1IilI_2 scope = this.scope;
                PagerState pagerState = this.pagerState;
                PagerAdvanceAction action = new PagerAdvanceAction(pagerState, null);
                ilILLi1I1.iL1IlIiI_2.Il1iIlL1L(scope, null, null, action, 3);
                return Unit.i1lLLiILI;

            }
            case 2: {
                iI1IIiLlL.IIILLlIi1IilI_2 scope = this.scope;
                PagerState pagerState = this.pagerState;
                PagerScrollBackward action = new PagerScrollBackward(pagerState, null);
                ilILLi1I1.iL1IlIiI_2.Il1iIlL1L(scope, null, null, action, 3);
                return Unit.i1lLLiILI;
            }
            // Selector values of 3 and above, and negatives, all end up here with
            // PagerScrollForward.
            default: {
                iI1IIiLlL.IIILLlIi1IilI_2 scope = this.scope;
                PagerState pagerState = this.pagerState;
                PagerScrollForward action = new PagerScrollForward(pagerState, null);
                ilILLi1I1.iL1IlIiI_2.Il1iIlL1L(scope, null, null, action, 3);
                return Unit.i1lLLiILI;
            }
        }
    }
}
