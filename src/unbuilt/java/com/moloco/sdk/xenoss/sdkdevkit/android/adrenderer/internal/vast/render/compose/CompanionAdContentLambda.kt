/*
 * Captures the arguments of a CompanionAdContent call so that the composable can be invoked again
 * later with only a Composer.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderState

class CompanionAdContentLambda(
    private val paused: Boolean,
    private val renderState: RenderState,
    private val modifier: Modifier,
    private val offset: Long,
    private val changedFlags: Int,
    ) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer , changed: Int ,) {
        // The incoming changed value is ignored, and the captured flags get their lowest bit set:
        // 6 becomes 7 and 7 stays 7.
        val i = changedFlags or 1
        PaintRepository.CompanionAdContent(
            paused,
            renderState,
            modifier,
            offset,
            composer,
            i,
        )
    }
}
