/*
 * Receives the result of a PixelCopy request and routes it to one of two Kotlin callbacks. The
 * destination bitmap goes to onSuccess, and an exception goes to onError.
 */
package app.capture;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
   public final Function1<Bitmap, Unit> onSuccess;
   public final Bitmap bitmap;
   public final Function1<Throwable, Unit> onError;

   public PixelCopyCallback(Function1<Bitmap, Unit> var1, Bitmap var2, Function1<Throwable, Unit> var3) {
      this.onSuccess = var1;
      this.bitmap = var2;
      this.onError = var3;
   }

   public final void onPixelCopyFinished(int var1) {
      // Zero is PixelCopy.SUCCESS. Every other result code goes to onError, and the code itself is
      // not passed on.
      if (var1 == 0) {
         this.onSuccess.invoke(this.bitmap);
      } else {
         RuntimeException var2 = new RuntimeException("Failed to draw bitmap");
         this.onError.invoke(var2);
      }

   }
}
