/*
 * Continuation state for ActionCollector.processRequest: resuming keeps the result in resultValue,
 * sets the sign bit of labelState and calls processRequest on the bound collector with null and
 * this object. The repository field is not assigned here.
 */
package app.colordetail3;

import app.navigation.ActionCollector;

public final class ScopeContinuation extends i1IliiL1l.IIILLlIi1IilI_2 {
    public Object resultValue;
    public int labelState;
    public ActionCollector repository;
    public final ActionCollector boundRepository;


    public ScopeContinuation(ActionCollector collector, ContinuationHolder.Continuation2 continuation2) {
        super(continuation2);
        boundRepository = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        resultValue = obj;
        labelState |= Integer.MIN_VALUE;
        return boundRepository.processRequest(null, this);
    }
}
