/*
 * Keeps the state of a suspended BidTokenCollector.collect call, including a start time, a saved
 * collector and a listener, and re-enters collect on the same collector when resumed.
 */
package com.moloco.sdk.internal.services.bidtoken;

import com.moloco.sdk.publisher.MolocoBidTokenListener;

public final class BidTokenContinuation extends i1IliiL1l.IIILLlIi1IilI_2 {
public
    final
    BidTokenCollector
    collector;


    public int stateBits;

    public Object result;

    public long startTime;

    public BidTokenCollector savedCollector;

    public MolocoBidTokenListener listener;

    public BidTokenContinuation(BidTokenCollector $collector, i1IliiL1l.IIILLlIi1IilI_2 completion) {
        super(completion);
        collector = $collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // After the resumed value is stored and the sign bit is set, collect gets null as its
        // first argument and this object as the last.
        this.stateBits |= 0x80000000;
        return collector.collect(null, this);
    }
}
