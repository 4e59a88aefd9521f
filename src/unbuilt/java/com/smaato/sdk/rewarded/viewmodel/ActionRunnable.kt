/*
 * Dispatches a deferred callback chosen by an integer kind, so one Runnable class can carry many
 * different actions onto whatever thread runs it. Each kind reads its two untyped arguments, casts
 * them to the types that action expects, and then either forwards them to a helper or does the
 * work inline. The inline kinds apply a player's playback-info update once all pending
 * acknowledgements arrive, deliver a player message, hide a visibility state, forward a list,
 * settle a worker's future, requeue retryable events, swap a video surface and query billing
 * details.
 */
package com.smaato.sdk.rewarded.viewmodel

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.webkit.WebView
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import bidding.BidToken
import billing.BillingClientWrapper
import billing.QueryPurchaseHistoryRunnable
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.inmobi.ads.InMobiBanner
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.RewardedRequestError
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker
import com.smaato.sdk.video.vast.tracking.VastErrorTracker
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.VungleError
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.util.ActivityManager
import com.vungle.ads.internal.util.ImageLoader
import concurrent.PendingFuture
import crashguard.CrashGuard
import events.EventRetryPolicy
import listeners.ItemsListener
import playback.ComponentListener
import playback.MediaSourceHolderSnapshot
import playback.PlaybackInfoUpdate
import playback.PlayerException
import playback.PlayerImpl
import playback.PlayerMessage
import playback.PlaylistTimeline
import playback.Timeline
import tasks.ListCallbackTask
import ui.VisibilityState
import util.PlayerUtil
import java.util.ArrayList
import java.util.Arrays

/**
 * Runs one of several deferred callbacks; [kind] picks which one and [first] and [second]
 * are its arguments.
 */
class ActionRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    /**
     * Each branch casts first and second to what its action needs. Nullable casts let null through
     * to the helper, while non-null casts such as PlayerImpl or PlayerMessage throw on null or on
     * a wrong type.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val error = second as RewardedRequestError?
                RewardedAdEventListenerNotifications.notifyLoadFailure(first as EventListener?, error)
            }
            1 -> RewardedAdEventListenerNotifications.notifyListener(
                first as RewardedAdEventListenerNotifications?,
                second as Consumer<*>?
            )
            2 -> VastBeaconTracker.trackBeacons(first as VastBeaconTracker?, second as Set<*>?)
            3 -> VastErrorTracker.trackError(first as VastErrorTracker?, second as String?)
            4 -> VastElementView.handleUrl(first as VastElementView?, second as String?)
            5 -> {
                val signals = second as BiddingSignals?
                BiddingBaseManager.handleSignals(first as BiddingBaseManager?, signals)
            }
            6 -> BiddingBaseManager.handleFailure(first as BiddingBaseManager?, second as String?)
            7 -> ShowOperationState.notifyShowFailed(first as ShowOperationState?, second as String?)
            8 -> ShowOperationState.notifyShowComplete(
                first as ShowOperationState?,
                second as UnityAds.UnityAdsShowCompletionState?
            )
            9 -> `BannerAdImpl$adPlayCallback$1`.notifyPlayError(first as BannerAdImpl?, second as VungleError?)
            10 -> VungleInitializer.notifyInitError(first as VungleInitializer?, second as VungleError?)
            11 -> {
                val token = second
                VungleInternal.deliverBidToken(first as BidTokenCallback?, token as BidToken?)
            }
            12 -> `DefaultAdLoader$fetchAdMetadata$1`.notifyFetchFailure(first as DefaultAdLoader?, second as Throwable?)
            13 -> TpatSender.sendUrl(first as TpatSender?, second as String?)
            14 -> AndroidPlatform.deliverResult(first as AndroidPlatform?, second as androidx.core.util.Consumer<*>?)
            15 -> {
                val event = second as String?
                UnclosedAdDetector.handleAdEvent(first as UnclosedAdDetector?, event)
            }
            16 -> VungleWebClient.handleWebView(first as VungleWebClient?, second as WebView?)
            // Unlike most kinds, the context comes first and the manager second, so callers must
            // build this runnable with its arguments in that order.
            17 -> ActivityManager.attachContext(first as Context?, second as ActivityManager?)
            // For kinds 18 and 19, the first argument is a string passed along with a callback of
            // two or one parameters, not a receiver object.
            18 -> ImageLoader.loadWithCallback(first as String?, second as Function2<*, *, *>?)
            19 -> ImageLoader.loadImage(first as String?, second as Function1<*, *>?)
            20 -> {
                val player = first as PlayerImpl
                val update = second as PlaybackInfoUpdate
                // Each update carries acknowledgements for the operations it covers, and these are
                // subtracted so that the update is applied only when none remain. For example, 3
                // pending minus 2 acked leaves 1, so only the discontinuity and reason fields are
                // recorded and the rest of the update waits.
                player.pendingOperationAcks -= update.operationAcks
                val remainingAcks = player.pendingOperationAcks
                // Reasons are stored even while acks remain, so a later update that brings the
                // count to zero still reports them.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                if (remainingAcks == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // Going from a non-empty timeline to an empty one resets the masking window
                    // index to -1 and its position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // The new timeline is treated as a playlist of child timelines, one per
                        // media source holder snapshot. checkState enforces equal counts before
                        // each snapshot takes the child at its index.
                        val timelines = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        PlayerUtil.checkState(timelines.size == player.mediaSourceHolderSnapshots.size)
                        for (index in 0 until timelines.size) {
                            (player.mediaSourceHolderSnapshots[index] as MediaSourceHolderSnapshot).timeline =
                                timelines[index] as Timeline
                        }
                    }
                    var discontinuity = true
                    val discontinuityPositionUs: Long
                    // A pending discontinuity is dropped when the update keeps the same period and
                    // starts exactly at the current position.
                    if (player.pendingDiscontinuity) {
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId &&
                            update.playbackInfo.startPositionUs == player.playbackInfo.positionUs
                        ) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            // For a content period in a non-empty timeline, the reported position
                            // is window-relative: a start of 2,000,000 us plus a period
                            // positionInWindowUs of 500,000 gives 2,500,000 us. Ad periods and
                            // empty timelines use the start position as it is.
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val playbackInfo = update.playbackInfo
                                val periodId = playbackInfo.periodId
                                val startPositionUs = playbackInfo.startPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                discontinuityPositionUs = startPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = update.playbackInfo.startPositionUs
                            }
                        } else {
                            // Unset time.
                            discontinuityPositionUs = -9223372036854775807L
                        }
                    } else {
                        discontinuity = false
                        discontinuityPositionUs = -9223372036854775807L
                    }
                    // This is cleared before updatePlaybackInfo, so a discontinuity is reported
                    // only once, with the reason captured from earlier updates.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo,
                        1,
                        player.pendingPlayWhenReadyChangeReason,
                        false,
                        discontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityPositionUs,
                        -1,
                        false
                    )
                }
            }
            21 -> {
                val message = second as PlayerMessage
                try {
                    // The empty synchronized block waits until any thread holding the message's
                    // monitor releases it, and only then is the cancel flag read.
                    synchronized(message) {}
                    // A cancelled message returns from run without being handled or marked as
                    // processed.
                    if (message.isCanceled) return
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // The message is marked processed in finally, so this happens even if the
                        // handler throws.
                        message.markAsProcessed(true)
                    }
                } catch (e: PlayerException) {
                    PlayerUtil.logError("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            22 -> {
                val state = first as VisibilityState
                val function = second as Function0<*>?
                if (!state.isLocked) {
                    state.visible.value = false
                    function?.invoke()
                }
            }
            23 -> {
                val task = first as ListCallbackTask
                (task.receiver as ItemsListener).onItemsReceived(task.tag as String?, second as List<*>?)
            }
            24 -> {
                val worker = first as ConstraintTrackingWorker
                val innerFuture = second as PendingFuture
                // Both branches run under the worker's lock, so the constraint flag and the future
                // are read and set together. If constraints are unmet, the future completes with
                // Retry instead of adopting the inner future; otherwise the worker's future
                // follows the inner one.
                synchronized(worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        val future = worker.future
                        future.set(ListenableWorker.Result.Retry())
                    } else {
                        worker.future.setFuture(innerFuture)
                    }
                }
            }
            25 -> {
                val processedEvents = second as List<*>
                val ignoredCodes = EventRetryPolicy.ignoredCodes
                val code = first as Int?
                if (code !in ignoredCodes) {
                    if (code in EventRetryPolicy.retryableCodes) {
                        if (EventRetryPolicy.retryCount >= 5) {
                            EventRetryPolicy.pendingEvents().clear()
                            EventRetryPolicy.retryCount = 0
                        } else {
                            EventRetryPolicy.pendingEvents().addAll(0, processedEvents)
                            EventRetryPolicy.retryCount++
                        }
                    }
                }
            }
            26 -> {
                val view = first as SphericalGLSurfaceView
                // The old texture and surface are captured before they are replaced, and they are
                // released only after every listener's player has been pointed at the new surface.
                val oldTexture = view.surfaceTexture
                val oldSurface = view.surface
                val newTexture = second as SurfaceTexture
                val newSurface = Surface(newTexture)
                view.surfaceTexture = newTexture
                view.surface = newSurface
                for (listener in view.videoSurfaceListeners) {
                    (listener as ComponentListener).player.setVideoOutput(newSurface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            27 -> {
                val billingClient = first as BillingClientWrapper
                val queryPurchaseHistoryRunnable = second as QueryPurchaseHistoryRunnable?
                if (!CrashGuard.isBlocked(BillingClientWrapper::class.java)) {
                    try {
                        // historyPurchases is copied into a new ArrayList, so the query receives
                        // its own list and not the client's.
                        billingClient.querySkuDetails(ArrayList(billingClient.historyPurchases), queryPurchaseHistoryRunnable)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(BillingClientWrapper::class.java, e)
                    }
                }
            }
            // Kind 28 notifies an InMobi initialization listener. Any kind not matched above,
            // including negative values and values over 28, runs the banner branch below.
            28 -> InMobiSdk.notifyInitListener(first as SdkInitializationListener?, second as String?)
            else -> InMobiBanner.runWithBanner(first as InMobiBanner?, second as Function0<*>?)
        }
    }
}
