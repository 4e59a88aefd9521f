/*
 * Continuation state for MetricEvent.process: on resumption it saves the result and calls process
 * again with self, two nulls and this object.
 */
package app.color;

public final class ContinuationNode extends i1IliiL1l.IIILLlIi1IilI_2 {
    public final MetricEvent self;

    public Object result;
    public MetricEvent owner;
    public int label;
    public String name;

    /**
     * self is the instance that process is re-run against.
     */
    public ContinuationNode(MetricEvent metricEvent, i1IliiL1l.IIILLlIi1IilI_2 completion) {
        super(completion);
        this.self = metricEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend function.
        this.label |= 0x80000000;
        return MetricEvent.process(this.self, null, null, this);
    }
}
