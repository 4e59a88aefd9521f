/*
 * Holds an image URL, width and height; toString shortens these to Image(imageUrl, w, h).
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

internal data class ImageResource(
    val imageUrl: String,
    val width: Int,
    val height: Int,
) : ScaleAnimationBase() {
    override fun toString(): String {
        return "Image(imageUrl=$imageUrl, w=$width, h=$height)"
    }
}
