/*
 * Resumable state for a suspended FlowOperator.resume call. It keeps the delivered result, a label
 * and a saved operator, and it re-enters resume with null and itself once it is resumed.
 */
package color.flow;

public final class ResumeContinuation extends BaseContinuation.ContinuationImpl {
    public final FlowOperator owner;
    public Object result;
    public int label;
    public FlowOperator state;

    public ResumeContinuation(FlowOperator flowOperator, ContinuationHolder.Continuation2 continuation2) {
        super(continuation2);
        this.owner = flowOperator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
