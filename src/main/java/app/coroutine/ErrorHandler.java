package app.coroutine;

import coroutine.jobs.ColorDetailDisposable;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.i1lLLiILI_2;
import kotlin.coroutines.iLlll1lIIL_2;

public final class ErrorHandler extends i1lLLiILI_2 implements ColorDetailDisposable {
   public final int kind;

   /**
    * The key goes to the superclass as given; kind is fixed for the instance's lifetime.
    */
   public ErrorHandler(iLlll1lIIL_2 var1, int var2) {
      super(var1);
      this.kind = var2;
   }

   private final void ignoreError(CoroutineContext var1, Throwable var2) {
   }

   // Uncaught exceptions are swallowed for every kind.
   public final void handleException(CoroutineContext var1, Throwable var2) {
   }
}
