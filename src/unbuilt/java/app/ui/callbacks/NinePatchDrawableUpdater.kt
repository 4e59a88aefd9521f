/*
 * When a cached bitmap arrives, copies the padding insets onto the drawable, builds a nine-patch
 * chunk whose divisions sit at those insets, and gives the drawable the resulting NinePatch.
 */
package app.ui.callbacks

import android.graphics.NinePatch
import app.drawable.ScalableNinePatchDrawable
import app.imagecache.CachedBitmap
import app.images.CachedBitmapCallback
import app.interaction.Interactor
import java.nio.ByteBuffer
import java.nio.ByteOrder

class NinePatchDrawableUpdater(
   interactor: Interactor,
   @JvmField val drawable: ScalableNinePatchDrawable,
   @JvmField val padding: NinePatchInsets
) : CachedBitmapCallback(interactor) {

   override fun applyCachedBitmap(
      cachedBitmap: CachedBitmap
   ) {
      // 1. Assign padding
      val p = padding.insets
      drawable.insetBottom = p.bottom
      drawable.invalidateSelf()
      drawable.insetLeft = p.left
      drawable.invalidateSelf()
      drawable.insetRight = p.right
      drawable.invalidateSelf()
      drawable.insetTop = p.top
      drawable.invalidateSelf()

      // 2. Piece together a NinePatch representation
      val bitmap = cachedBitmap.bitmap
      // This stays null when the cached bitmap has none, and that null then replaces any earlier
      // nine-patch on the drawable.
      var ninePatch: NinePatch? = null
      if (bitmap != null) {
         val width = bitmap.width
         val height = bitmap.height
         val bottom = drawable.insetBottom
         val left = drawable.insetLeft
         val right = drawable.insetRight
         val top = drawable.insetTop
         // Divisions are measured from the left and top edges: a 100x60 bitmap with insets left
         // 10, right 10, top 5 and bottom 5 gives [10, 90] and [5, 55].
         val bottomDistance = height - bottom
         val rightDistance = width - right

         val verticalDivisions = intArrayOf(left, rightDistance)
         val horizontalDivisions = intArrayOf(top, bottomDistance)

         // The header is four count bytes plus seven zero ints, 32 bytes in all, followed by one
         // int per division and nine trailing ints: 32 + 4 * (2 + 2 + 9) = 84 bytes, which the
         // puts below fill exactly.
         val size = 8 * 4 + 4 * (verticalDivisions.size + horizontalDivisions.size + 9)
         val buffer = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder())
         buffer.put(1.toByte())
         // These two count bytes must match the division arrays, and the 9 that follows matches
         // the nine ints the loop writes.
         buffer.put(verticalDivisions.size.toByte())
         buffer.put(horizontalDivisions.size.toByte())
         buffer.put(9.toByte())
         buffer.putInt(0)
         buffer.putInt(0)
         buffer.putInt(0)
         buffer.putInt(0)
         buffer.putInt(0)
         buffer.putInt(0)
         buffer.putInt(0)
         buffer.putInt(left)
         buffer.putInt(rightDistance)
         buffer.putInt(top)
         buffer.putInt(bottomDistance)

         for (i in 0..8) {
            buffer.putInt(1)
         }

         val chunk = buffer.array()
         ninePatch = NinePatch(bitmap, chunk)
      }

      // 3. Assign 9-patch image
      drawable.ninePatch = ninePatch
      drawable.invalidateSelf()
   }
}
