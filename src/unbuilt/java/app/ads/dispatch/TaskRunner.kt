/*
 * Bundles one deferred callback into a Runnable: an integer kind picks one of thirty branches, and
 * two untyped slots carry the arguments, which the branch casts when it runs. Kinds 0–11 only
 * forward to static helpers. The rest do small pieces of work inline, such as publishing a consent
 * value, updating a media source's seek and live state, and recording playback events on a shared
 * owner. Others send app events under crash-reporting guards and pass WorkManager cancellation and
 * constraint changes on. The secondary constructor fixes the kind at 19, and any kind above 28 or
 * below 0 runs the final branch.
 */
package app.ads.dispatch

import analytics.StatsEvent
import analytics.TypedEvent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.WindowInsets
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.QueryInterceptorDatabase
import androidx.room.TransactionExecutor
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.futures.SettableFuture
import app.crash.CrashReporter
import app.dispatch.EventDispatcher
import app.dispatch.EventPayload
import app.media.ui.SeekMap
import app.media.ui.UnseekableSeekMap
import app.render.ImageRenderer
import app.ui.dimension.DownloadServiceHelper
import callbacks.CountListener
import com.google.android.exoplayer2.offline.DownloadService
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.E0
import com.inmobi.media.Xb
import com.inmobi.media.p1
import com.inmobi.media.q1
import com.inmobi.media.rc
import com.inmobi.media.s0
import com.inmobi.media.v3
import com.inmobi.media.w0
import com.inmobi.media.w5
import com.inmobi.media.ya
import com.inmobi.media.z7
import common.CountSource
import components.ConsentHolder
import components.ConsentProvider
import decoder.DecoderEvaluation
import decoder.DecoderStats
import inject.AppSettings
import media.ButtonHolder
import media.PeriodId
import ondevice.DeviceEventsManager
import ondevice.EventType
import ondevice.RemoteEventService
import player.AppConfig
import player.PayloadEvent
import java.util.Arrays

/**
 * Runs one of several queued callbacks, selected by [taskKind], with its two arguments.
 */
class TaskRunner(@JvmField val taskKind: Int, @JvmField val taskArgA: Any?, @JvmField val taskArgB: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Casts happen only at run time, so a wrong argument type shows up as ClassCastException
        // when the task executes. Generic casts such as Map<String, *> check only the raw type.
        when (taskKind) {
            0 -> q1.a(taskArgA as q1, taskArgB as RelativeLayout)
            1 -> rc.a(taskArgA as rc, taskArgB as AdMetaInfo)
            2 -> rc.a(taskArgA as rc, taskArgB as p1)
            3 -> rc.a(taskArgA as rc, taskArgB as ByteArray)
            4 -> rc.a(taskArgA as rc, taskArgB as String)
            5 -> rc.a(taskArgA as rc, taskArgB as Xb)
            6 -> v3.b(taskArgA as WindowInsets, taskArgB as Context)
            7 -> v3.a(taskArgA as Map<String, *>, taskArgB as Context)
            8 -> v3.a(taskArgA as Int?, taskArgB as Context)
            9 -> w0.a(taskArgA as z7, taskArgB as E0)
            10 -> w5.a(taskArgA as w5, taskArgB as s0)
            11 -> ya.a(taskArgA as ya, taskArgB as String)
            12 -> {
                // A null bitmap ends the branch before taskArgB is even cast; otherwise the bitmap
                // is applied only while the renderer's color view is not locked.
                val bitmap = taskArgA as Bitmap?
                bitmap?.let {
                    val renderer = taskArgB as ImageRenderer
                    val view = renderer.colorView
                    if (!view.bitmapLocked) {
                        view.bitmap = it
                    }
                }
            }
            13 -> {
                val latch = taskArgA as ConsentProvider
                val consentState = taskArgB as AppSettings
                // Only the first call may provide: any delegate other than the EMPTY_DELEGATE
                // sentinel, compared by identity, means a value was already set.
                if (latch.delegate !== ConsentProvider.EMPTY_DELEGATE) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared and the delegate is set under the
                // provider's monitor; onProvided then runs after that monitor is released.
                val handler = synchronized(latch) {
                    val pending = latch.handler
                    latch.handler = null
                    latch.delegate = consentState
                    pending
                }
                handler.onProvided(consentState)
            }
            14 -> {
                val holder = taskArgA as ConsentHolder
                val consumer = taskArgB as AppSettings
                synchronized(holder) {
                    // A null resolvedValues marks the holder as unresolved, so the consumer is
                    // queued; once resolved, its value is read with get() and appended at once.
                    // Doing both under the holder's monitor keeps the check and the add from
                    // interleaving with another thread.
                    if (holder.resolvedValues == null) {
                        holder.pendingProviders.add(consumer)
                    } else {
                        holder.resolvedValues.add(consumer.get())
                    }
                }
            }
            15 -> {
                val adBanner = taskArgA as ButtonHolder
                val icyHeaders = adBanner.icyHeaders
                val player = taskArgB as SeekMap
                // When icyHeaders are present the stored seek map becomes an unseekable one, yet
                // durationUs is still read from the player's map.
                adBanner.seekMap = if (icyHeaders == null) player else UnseekableSeekMap(-9223372036854775807L)
                adBanner.durationUs = player.getDurationUs()
                // The duration marker is Long.MIN_VALUE + 1. Example: lengthKnown false with that
                // duration gives isLive true and dataType 7, while a duration of 5_000_000 or a
                // known length gives false and 1.
                val isLive = !adBanner.lengthKnown && player.getDurationUs() == -9223372036854775807L
                adBanner.isLive = isLive
                adBanner.dataType = if (isLive) 7 else 1
                adBanner.sourceListener.onSourceInfoChanged(adBanner.durationUs, player.isSeekable(), adBanner.isLive)
                // maybeFinishPrepare is called only while the source is not yet prepared.
                if (!adBanner.prepared) {
                    adBanner.maybeFinishPrepare()
                }
            }
            16 -> {
                val name = (taskArgA as CountSource).getCount()
                (taskArgB as CountListener).onCount(name)
            }
            17 -> {
                val dispatcher = taskArgA as EventDispatcher
                val core = dispatcher.listener.owner
                val consented = taskArgB as EventPayload
                // The payload is stored on the owner before event 25 is sent, so listeners that
                // read lastPayload during dispatch see the new value.
                core.lastPayload = consented
                core.listeners.sendEvent(25, PayloadEvent(consented))
            }
            18 -> {
                val task = taskArgA as EventDispatcher
                val controller = taskArgB as DecoderStats
                // Empty block: only acquires the monitor of the stats object.
                synchronized(controller) {}
                // The event time is taken for the currently playing period, event 1020 carries the
                // stats, and appConfig is cleared afterwards; kind 19 is the branch that sets it.
                val core = task.listener.owner
                val collector = core.collector
                val eventTime = collector.eventTimeFor(collector.periodTracker.playingPeriod as PeriodId?)
                collector.sendEvent(eventTime, 1020, StatsEvent(eventTime, controller))
                core.appConfig = null
            }
            19 -> {
                val player = taskArgA as EventDispatcher
                val core = player.listener.owner
                val inflater = taskArgB as AppConfig
                core.appConfig = inflater
                val collector = core.collector
                // Event 1017 is stamped with the reading event time, not with the playing period's
                // time used by kind 18.
                collector.sendEvent(collector.readingEventTime(), 1017, TypedEvent(4))
            }
            20 -> {
                val systemName = taskArgA as String
                val event = taskArgB as com.facebook.appevents.iilLiILi_2
                // Each layer checks whether CrashReporter has disabled its class and reports its
                // own throwables against that class. A failure in sendEvents is therefore handled
                // by the inner catch and never reaches the outer one.
                if (!CrashReporter.isDisabled(DeviceEventsManager::class.java)) {
                    try {
                        // The single event is wrapped in a one-element list because sendEvents
                        // takes a list.
                        val list = listOf(event)
                        if (!CrashReporter.isDisabled(RemoteEventService::class.java)) {
                            try {
                                RemoteEventService.sendEvents(EventType.CUSTOM_APP_EVENTS, systemName, list)
                            } catch (e: Throwable) {
                                CrashReporter.handleThrowable(RemoteEventService::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(DeviceEventsManager::class.java, e)
                    }
                }
            }
            21 -> {
                // Hands the download manager's downloads collection to DownloadService.
                val store = (taskArgA as DownloadServiceHelper).downloadManager.downloads
                DownloadService.`_access$300`(taskArgB as DownloadService, store)
            }
            22 -> {
                val target = taskArgA as ResourcesCompat.FontCallback
                val toView = taskArgB as Typeface
                target.onFontRetrieved(toView)
            }
            23 -> {
                taskArgA as DispatchQueue
                taskArgB as Runnable
                throw NullPointerException()
            }
            24 -> {
                val executor = taskArgA as MultiInstanceInvalidationClient
                val binary = taskArgB as Array<String>
                val tables = Arrays.copyOf(binary, binary.size)
                throw NullPointerException()
            }
            25 -> {
                taskArgA as QueryInterceptorDatabase
                taskArgB as String
                throw NullPointerException()
            }
            26 -> {
                val transaction = taskArgA as Runnable
                val future = taskArgB as TransactionExecutor
                // scheduleNext sits in finally, so the executor moves to the next queued task even
                // when the transaction throws; the exception still propagates afterwards.
                try {
                    transaction.run()
                } finally {
                    future.scheduleNext()
                }
            }
            27 -> {
                val id = taskArgB as WorkGenerationalId
                val processor = taskArgA as Processor
                processor.iilLiILi(id, false)
            }
            28 -> {
                val workerWrapper = taskArgA as WorkerWrapper
                val future = taskArgB
                // Cancellation flows one way: when the wrapper's IIL11iiiI1 is cancelled, the
                // given future is cancelled with mayInterruptIfRunning true. Otherwise the future
                // is left alone and is not even cast.
                if (workerWrapper.IIL11iiiI1.isCancelled()) {
                    (future as SettableFuture<*>).cancel(true)
                }
            }
            else -> {
                val listeners = taskArgA as List<ConstraintListener<Any?>>
                val tracker = taskArgB as ConstraintTracker<Any?>
                // Listeners are notified in list order, each with tracker.iilLiILi as it reads at
                // that moment; an empty list notifies nobody.
                for (listener in listeners) {
                    listener.onConstraintChanged(tracker.iilLiILi)
                }
            }
        }
    }

    /**
     * presenter is ignored. The kind is fixed at 19, so run() stores listener as the owner's
     * appConfig and sends event 1017.
     */
    constructor(result: EventDispatcher, listener: AppConfig, presenter: DecoderEvaluation) : this(19, result, listener)
}
