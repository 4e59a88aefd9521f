/*
 * Continuation for EventRepository.fetchByString. On resume it records the result and re-enters
 * fetchByString with a null string and itself.
 */
package io.bidmachine.analytics.internal;

public final class EventRepositoryStringContinuation extends BaseContinuation.Continuation2 {
   Object result;
   Object savedValue;
   int label;
   final EventRepository repository;

   public EventRepositoryStringContinuation(EventRepository repository, ContinuationHolder.Continuation2 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      result = EventRepository.fetchByString(this.repository, (String)null, (ContinuationHolder.Continuation2)this);
      // The suspension marker is returned unchanged. Any other value is wrapped in a
      // CoroutineResult.LogHolder.
      return result == iILLIliiilL.i1lLLiILI_2.COROUTINE_SUSPENDED ? result : new CoroutineResult.LogHolder(result);
   }
}
