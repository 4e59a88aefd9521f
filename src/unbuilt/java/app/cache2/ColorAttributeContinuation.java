/*
 * Holds resume state for a suspending call on owner. invokeSuspend stores the incoming result and
 * sets the sign bit of label with 0x80000000. It then calls back into owner with null arguments
 * and itself as the continuation.
 */
package app.cache2;

import BaseContinuation.ContinuationImpl;

import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity;
import com.facebook.appevents.ILill1111LIIi;

public final class ColorAttributeContinuation extends ContinuationImpl {
    public ColorAttributeEntity attribute;
    public int label;
    public Object result;
    public final ILill1111LIIi owner;
    public String key;

    public ColorAttributeContinuation(ILill1111LIIi owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | 0x80000000;
        return owner.IIiLLLI1IIi11(null, null, this);
    }
}
