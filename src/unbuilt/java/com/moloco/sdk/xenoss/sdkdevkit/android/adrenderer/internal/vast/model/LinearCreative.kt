/*
 * Groups a linear creative's media files, tracking events and icons with an optional wrapper
 * reference, duration and settings.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

internal class LinearCreative(
    val wrapperRef: WrapperRef?,
    val duration: Long?,
    val mediaFiles: List<MediaFile>,
    val trackingList: List<TrackingEvent>,
    val linearSettings: LinearSettings?,
    val icons: List<VideoIcons>,
)
