/*
 * Keeps the state of a suspended requestBidToken call and re-enters it on the stored
 * BidTokenService when resumed.
 */
package com.moloco.sdk.internal.services.bidtoken;

public final class BidTokenRequestContinuation extends i1IliiL1l.IIILLlIi1IilI_2 {

    public final
    BidTokenService service;


    public int stateBits;

    public Object result;

    public BidTokenService savedService;

    public BidTokenRequestContinuation(BidTokenService $service, i1IliiL1l.IIILLlIi1IilI_2 completion) {
        super(completion);
        // service is final and set only here, so each resumption calls requestBidToken on the
        // instance passed in.
        service = $service;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.stateBits |= 0x80000000;
        return service.requestBidToken(this);
    }
}
