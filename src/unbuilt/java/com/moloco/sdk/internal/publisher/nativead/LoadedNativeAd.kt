/*
 * Holds, as one immutable value, the winning bid, the ORTB response it came from, and the native
 * assets prepared from it.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.publisher.nativead.model.NativeAssetsData
import com.moloco.sdk.internal.publisher.nativead.model.OrtbResponse

data class LoadedNativeAd(
    val bid: Bid,
    val ortbResponse: OrtbResponse,
    val preparedAssets: NativeAssetsData,
)
