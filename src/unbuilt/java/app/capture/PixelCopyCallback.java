package app.capture;

import android.graphics.Bitmap;
import android.view.PixelCopy;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
   public final AdWrapper onSuccess;
   public final Bitmap bitmap;
   public final AdWrapper onError;

   public PixelCopyCallback(AdWrapper var1, Bitmap var2, AdWrapper var3) {
      this.onSuccess = var1;
      this.bitmap = var2;
      this.onError = var3;
   }

   public final void onPixelCopyFinished(int var1) {
      // 0 is PixelCopy.SUCCESS; any other result goes to onError with a new exception, and the
      // bitmap is then not passed on.
      if (var1 == 0) {
         this.onSuccess.invoke(this.bitmap);
      } else {
         RuntimeException var2 = new RuntimeException("Failed to draw bitmap");
         this.onError.invoke(var2);
      }

   }
}
