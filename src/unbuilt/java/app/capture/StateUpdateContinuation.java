/*
 * Holds the suspended state of ActionCollector.renderBitmap, namely result, label and a saved
 * ScaleAnimationBase. Resuming stores the result, sets the sign bit of label and re-enters
 * renderBitmap with this object.
 */
package app.capture;

import app.continuation.ImageBoxLambda;
import app.navigation.ActionCollector;
import app.suspend.CompletionContinuation;

import coroutine.jobs.ScaleAnimationBase;

public final class StateUpdateContinuation extends ImageBoxLambda {
   public Object result;
   public int label;
   public ScaleAnimationBase flow;
   public final ActionCollector owner;

   public StateUpdateContinuation(ActionCollector var1, CompletionContinuation var2) {
      super(var2);
      this.owner = var1;
   }

   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.label |= Integer.MIN_VALUE;
      return this.owner.renderBitmap(null, this);
   }
}
