/*
 * Continuation state for a suspended pointer-input wait. On resume it stores the delivered value,
 * flags the label, and re-enters DataSaver.awaitPointerInput with itself so that call can continue
 * from the saved step.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import basecontinuation.ContinuationBase;
import continuationholder.ParentContinuation;
import executors.DataSaver;

public final class AwaitPointerEventContinuation extends ContinuationBase {
    /**
     * Holds the value delivered on resume; it is set before the suspend function is re-entered.
     */
    public Object result;
    public int label;
    public AwaitPointerEventScope scope;

    public AwaitPointerEventContinuation(ParentContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed so the suspend function continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return DataSaver.awaitPointerInput(null, this);
    }
}
