/*
 * One lambda serves two roles chosen by id. With id 0 it emits a Text labelled from the captured
 * paused flag. With any other id it maps a failure to a Boolean that starts from that same flag.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import java.util.concurrent.CancellationException

class PlayPauseButtonLambda(
    private val paused: Boolean,
    private val id: Int,
    ) : (Any?, Any?, Any?) -> Any {
    override fun invoke(first: Any?, second: Any?, third: Any?,): Any {
        var result = paused
        when (id) {
            0 -> {
                val composer = second as Composer
                val int = third as Int
                // 0x51 keeps the bits worth 1, 16 and 64, so this skips only when 16 is set and
                // the other two are clear: 16 qualifies, while 17 and 80 draw the label.
                if ((int and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(text = (if (result) "Pause" else "Play"),)
                }
                return Unit
            }
            else -> {
                val cause = third as Throwable
                val unwrapped = ILIliIl.i1iL1ILlll1lL_2.i1iL1ILlll1lL(cause)
                // Timeouts keep the captured flag; other failures retry unless cancelled.
                if (unwrapped !is i1IIl11Ll.iIll1i11_2 &&
                    unwrapped !is I1lLiiILliil.i1lLLiILI_2 &&
                    unwrapped !is I1lLiiILliil.i1iL1ILlll1lL_2
                ) {
                    // Checks the original cause, not the unwrapped one. With paused false, a
                    // CancellationException outside the three types yields false, and an
                    // IllegalStateException yields true.
                    result = cause !is CancellationException
                }
                return result
            }
        }
    }
}
