/*
 * AdState that carries a VastRenderController and the isLastAdPart flag; toString tags it DEC
 * rather than using the class name.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastRenderController

internal data class DecAd(
    val viewModel: VastRenderController,
    override val isLastAdPart: Boolean
) : AdState() {

    override fun toString(): String = "DEC(viewModel=$viewModel, isLastAdPart=$isLastAdPart)"
}
