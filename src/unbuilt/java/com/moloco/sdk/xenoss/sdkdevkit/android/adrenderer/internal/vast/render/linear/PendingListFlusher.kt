/*
 * Sends one of two pending tracking lists held by the owner's eventTracking through its
 * VastTracker, with the owner's last position and asset URI, then nulls that list. Mode 0 picks
 * I1iIIilLII1ii and any other mode picks I1IIilIii1l.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastTracker

import kotlin.jvm.internal.Lambda

class PendingListFlusher(val owner: LinearPlaybackTracker, val mode: Int) : Lambda<Unit>(0), () -> Unit {
    // Tracks the pending URL list once, then clears it so it is not sent again.
    override fun invoke() {
        // Any mode other than 0, negative values included, takes the else branch.
        when (mode) {
            0 -> {
                val tracking = owner.eventTracking
                // The cast throws if the field holds something other than a list, and null skips
                // tracking.
                val eventExtensions = tracking.I1iIIilLII1ii as List<*>?
                if (eventExtensions != null) {
                    (tracking.II1LlI1i as VastTracker).track(eventExtensions, null, owner.lastPosition, owner.assetUri)
                    tracking.I1iIIilLII1ii = null
                }
            }

            else -> {
                val tracking = owner.eventTracking
                val eventExtensions = tracking.I1IIilIii1l as List<*>?
                if (eventExtensions != null) {
                    (tracking.II1LlI1i as VastTracker).track(eventExtensions, null, owner.lastPosition, owner.assetUri)
                    tracking.I1IIilIii1l = null
                }
            }
        }
    }
}
