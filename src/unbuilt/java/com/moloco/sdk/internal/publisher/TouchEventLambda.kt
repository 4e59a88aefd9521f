/*
 * Reports the first touch-down on an ad view. A null motion event, or any action other than
 * ACTION_DOWN, does nothing. On a down event, it turns the view-relative touch point into screen
 * coordinates. It then sends up to two independent reports: a timestamp tracked against the
 * impression text through the shared tracker, and a TouchInfo sent through the ad's event service
 * with its touch config and responder. The two strings come from ad.runtimeTree, and a null string
 * skips only its own report.
 */
package com.moloco.sdk.internal.publisher

import android.view.MotionEvent
import com.moloco.sdk.internal.Trackers
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.TouchInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdView

internal class TouchEventLambda(
    private val motionEvent: MotionEvent?,
    private val adView: AdView,
    private val ad: AdController2,
    private val responder: touchtracking.Responder,
) {
    suspend operator fun invoke() {
        // Returns before reading any ad state, so a null event causes no side effects.
        val event = motionEvent ?: return
        val eventService = ad.eventService
        val bidResponseHolder = ad.runtimeTree
        // Both runtimeTree fields are cast to String?, and either one may be null.
        val impressionResponseJsonText = bidResponseHolder.parentProvider as String?
        val auctionResponseJsonText = bidResponseHolder.runtimes as String?
        // IMPORTANT - Click Detection Location
        val cacheExpirationManager = Trackers.tracker.value

        // Only the initial press is reported; moves and releases are ignored.
        if (event.action == MotionEvent.ACTION_DOWN) {
            // getLocationOnScreen fills index 0 with the view's screen x and index 1 with its
            // screen y.
            val adViewLocation = IntArray(2)

            adView.getLocationOnScreen(adViewLocation)
            // event.x and event.y are relative to the view, so the view's screen offset is added
            // to them. For example, a view at (100, 400) touched at (25.7, 10.2) gives
            // touchLocationX 125 and touchLocationY 410, because toInt truncates.
            val touchStartInfo = TouchInfo(
                adViewLocationX = adViewLocation[0],
                adViewLocationY = adViewLocation[1],
                adHeight = adView.height,
                adWidth = adView.width,
                touchLocationX = (event.x + adViewLocation[0]).toInt(),
                touchLocationY = (event.y + adViewLocation[1]).toInt(),
            )

            // Reports the touch-down time for the first text
            if (impressionResponseJsonText != null) {
                // Records the current wall-clock time as the touch-down time, with null as the
                // third argument.
                cacheExpirationManager.track(
                    impressionResponseJsonText,
                    System.currentTimeMillis(),
                    null
                )
            }
            if (auctionResponseJsonText != null) {
                // Sent only when the auction text is present, regardless of whether the impression
                // tracking above ran.
                eventService.sendTouch(
                    auctionResponseJsonText,
                    touchStartInfo,
                    ad.touchConfig,
                    responder,
                )
            }
        }
    }
}
