package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

import basecontinuation.ContinuationBase;
import com.moloco.sdk.internal.publisher.ColorDetailContent;
import continuationholder.ParentContinuation;

/**
 * Saved state for one suspended ColorDetailContent.deliverRequest call; invokeSuspend records the
 * resumed value in result and then re-enters that call.
 */
public final class PersistentTransportContinuation extends ContinuationBase {
    public Object result;
    public int label;

    public PersistentTransportContinuation(ParentContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed so the suspend function continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return ColorDetailContent.deliverRequest(null, null, this);
    }
}
