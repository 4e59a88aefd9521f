/*
 * Continuation used with EventRepository.fetchByList. On resume it stores the result and re-enters
 * fetchByList with itself and a null list.
 */
package io.bidmachine.analytics.internal;

import java.util.List;

public final class EventRepositoryListContinuation extends BaseContinuation.Continuation2 {
   Object result;
   Object savedValue;
   int label;
   final EventRepository repository;

   public EventRepositoryListContinuation(EventRepository repository, ContinuationHolder.Continuation2 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the label's top bit before re-entering and leaves the lower bits unchanged.
      this.label |= Integer.MIN_VALUE;
      return EventRepository.fetchByList(this.repository, (List)null, (ContinuationHolder.Continuation2)this);
   }
}
