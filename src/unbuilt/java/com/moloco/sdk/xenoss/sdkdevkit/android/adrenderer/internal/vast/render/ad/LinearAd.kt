/*
 * AdState that carries a ContentLambda view model and the isLastAdPart flag; toString tags it
 * Linear, in the same format as DecAd.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.ContentLambda

internal data class LinearAd(
    val viewModel: ContentLambda,
    override val isLastAdPart: Boolean
) : AdState() {

    override fun toString(): String = "Linear(viewModel=$viewModel, isLastAdPart=$isLastAdPart)"
}
