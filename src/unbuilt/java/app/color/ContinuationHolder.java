/*
 * Continuation state used by ActionCollector.processRequest: resuming stores the incoming result,
 * then calls processRequest again with a null first argument and this object.
 */
package app.color;

import app.navigation.ActionCollector;

public final class ContinuationHolder extends i1IliiL1l.IIILLlIi1IilI_2 {
    public final ActionCollector parent;

    public Object result;
    public int label;
    public ActionCollector holder;

    /**
     * Keeps parent for re-entry and hands completion to the superclass.
     */
    public ContinuationHolder(ActionCollector coroutineScope, illIli1Il.IIILLlIi1IilI_2 completion) {
        super(completion);
        this.parent = coroutineScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend function.
        this.label |= 0x80000000;
        return this.parent.processRequest(null, this);
    }
}
