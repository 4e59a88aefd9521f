/*
 * Holds every argument of a RenderCompanionAd call: the ad state, modifier, offset, the control
 * and click callbacks, and the overlay. It passes them back in the same order when invoked with a
 * Composer, so the companion ad can be drawn again without its original caller.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.facebook.iiIliILiIL_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState

class CompanionAdRenderLambda(
    private val adState: AdState,
    private val modifier: Modifier,
    private val offset: Long,
    private val onClose: IlILllii1.iLlll1lIIL_2,
    private val onSkip: IlILllii1.i1lLLiILI_2,
    private val onReplay: IlILllii1.i1lLLiILI_2,
    private val onMute: IlILllii1.iLlll1lIIL_2,
    private val onPlay: PlayControl,
    private val onPause: IlILllii1.II1IlLi1iL_2,
    private val onStart: IlILllii1.ILill1111LIIi,
    private val onClick: IlILllii1.iLlll1lIIL_2,
    private val overlay: iiIliILiIL_2,
    private val flags: Int,
    private val flags2: Int,
    ) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer , changed: Int ,) {
        // Only the first flag word gets its lowest bit set, so 4 becomes 5. The second word passes
        // through as captured, and the changed argument is unused.
        val i = flags or 1
        val i1 = flags2
        VastAdComposables.RenderCompanionAd(
            adState,
            modifier,
            offset,
            onClose,
            onSkip,
            onReplay,
            onMute,
            onPlay,
            onPause,
            onStart,
            onClick,
            overlay,
            composer,
            i,
            i1,
        )
    }
}
