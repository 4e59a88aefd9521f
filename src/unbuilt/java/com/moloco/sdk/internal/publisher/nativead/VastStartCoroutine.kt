/*
 * Suspends while passing an ORTB response and render delay to NativeAdLoader.prepareAssets, and
 * returns its result.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.publisher.nativead.model.OrtbResponse

suspend fun startVast(
    adController: NativeAdLoader,
    response: OrtbResponse,
    renderDelay: Long,
) = adController.prepareAssets(response, renderDelay)
