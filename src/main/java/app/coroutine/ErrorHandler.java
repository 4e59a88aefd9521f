/*
 * Acts as a coroutine context element registered under whatever key the constructor receives, and
 * also serves as the exception handler. The kind value is stored for readers but does not change
 * handling.
 */
package app.coroutine;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public final int kind;

   public ErrorHandler(CoroutineContext.Key<?> var1, int var2) {
      super(var1);
      this.kind = var2;
   }

   private final void ignoreError(CoroutineContext var1, Throwable var2) {
   }

   // Uncaught exceptions are swallowed for every kind.
   public final void handleException(CoroutineContext var1, Throwable var2) {
   }
}
