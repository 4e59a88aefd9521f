/*
 * Forwards each PixelCopy completion code, together with the two objects captured at construction,
 * to the static C9.a handler.
 */
package app.ads.dispatch

import android.view.PixelCopy
import com.inmobi.media.C9
import kotlin.jvm.internal.I1ilLlllLLLL_2

class PixelCopyListener(@JvmField val resultHolder: I1ilLlllLLLL_2, @JvmField val listener: C9) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        // Delegates the processing to a shared method
        C9.a(resultHolder, listener, copyResult)
    }
}
