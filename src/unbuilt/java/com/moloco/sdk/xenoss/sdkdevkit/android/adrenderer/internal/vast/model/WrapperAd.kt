/*
 * Carries a VastInlinedWrapper as a VastResponse subtype for wrapper ads.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

internal class WrapperAd(val wrapper: VastInlinedWrapper) : VastResponse()
