/*
 * Hands a bid response and the bid's markup, which may be null, to the context's owner.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

internal suspend fun colorResponseCoroutine(bidResponse: TopBarRecompose?, context: ColoredTextRecompose): TopBarRecompose? {
    // A null response returns null before the owner is called.
    val response = bidResponse ?: return null
    return context.fabAnimatorOwner.I11iLlLIiIi1l(
        response,
        context.bid.adMarkup?.adm,
    )
}
