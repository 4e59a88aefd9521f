/*
 * Packs a numbered deferred operation and up to four untyped arguments into one Runnable, so the
 * work can be queued and executed later on whatever thread calls run. Each constructor either
 * fixes or accepts the action id and places its parameters into the four fields in its own order.
 * run switches on the id, casts each field back to the type that case expects, and then either
 * does the work inline (cases 0, 2, 6 and 27) or forwards the fields to a static method. The
 * constructor used and the case in run must agree on which field holds which value, because a
 * mismatch only surfaces as a ClassCastException when run executes.
 */
package ads.tasks

import CoroutineResult.RippleContent
import app.crash.CrashReporter
import app.events.EventSink
import app.util2.Marker
import ALBEVIA.BillingHttpClient
import callbacks.ScheduleCallback
import images.ImageTarget
import net.talribex.UploadConfig
import div.runtime.DivRuntimeHost
import scheduling.ContinuationTask
import scheduling.EventScheduler
import storage.MetadataStore
import transport.TransportEvent
import transport.TransportTarget

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.adview.a
import com.applovin.impl.c5
import com.applovin.impl.fc
import com.applovin.impl.ka
import com.applovin.impl.la
import com.applovin.impl.sb
import com.applovin.impl.sdk.c
import com.applovin.impl.sdk.j
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.v
import com.applovin.sdk.AppLovinAd
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.impl.u2
import com.explorestack.iab.utils.m
import com.facebook.iIlIi1LIli_2
import com.facebook.internal.iLiili11III
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.C7
import com.inmobi.media.Mc
import com.inmobi.media.N4
import com.inmobi.media.Nc
import com.inmobi.media.f6
import com.inmobi.media.h
import com.inmobi.media.m6
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.lq
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mq
import com.ironsource.sq
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import com.vungle.ads.internal.model.AdPayload
import com.yandex.mobile.ads.impl.uy0
import com.yandex.mobile.ads.impl.uz
import com.yandex.mobile.ads.impl.w01
import com.yandex.mobile.ads.impl.xf0
import com.yandex.mobile.ads.impl.xq0

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.logging.Logger

import javax.net.ssl.HttpsURLConnection

import kotlin.jvm.internal.iiIIILl11i_2

import org.json.JSONObject

/**
 * Runnable that performs one of several deferred operations, chosen by [actionId],
 * on the four stored arguments.
 */
class DeferredAction private constructor(
    val actionId: Int,
    val primaryArg: Any?,
    val secondaryArg: Any?,
    val tertiaryArg: Any?,
    val quaternaryArg: Any?,
) : Runnable {

    /**
     * Places text in the tertiary field rather than the primary one. For instance,
     * DeferredAction(6, url, x, apiKey, body) stores x as primary, apiKey as secondary, url as
     * tertiary and body as quaternary, which is the layout case 6 reads.
     */
    constructor(actionId: Int, text: String?, primary: Any?, secondary: Any?, quaternary: Any?) :
            this(actionId, primary, secondary, text, quaternary)

    /**
     * Fixes the action to 8 and stores controller, view, text and activity as primary, secondary,
     * tertiary and quaternary, the same order in which case 8 passes them on.
     */
    constructor(controller: c5?, adView: a?, activity: Activity?, text: String?) :
            this(8, controller, adView, text, activity)

    /**
     * Fixes the action to 7 and makes the JSON object primary and the adapter secondary, the
     * reverse of the parameter order; case 7 swaps them back when it makes the call.
     */
    constructor(
        adapter: IronSourceNativeAdAdapter?,
        jsonObject: JSONObject?,
        listener: NativeAdSmashListener?,
        text: String?
    ) : this(7, jsonObject, adapter, text, listener)

    /**
     * Takes the action id last and the tertiary value before the secondary one, so the two middle
     * arguments land in swapped fields.
     */
    constructor(primary: Any?, tertiary: Any?, secondary: Any?, quaternary: Any?, actionId: Int) :
            this(actionId, primary, secondary, tertiary, quaternary)

    /**
     * Uses the same field order as the previous overload, but with String-typed middle arguments
     * and the id in fourth position; only the parameter positions tell the two overloads apart.
     */
    constructor(primary: Any?, tertiary: String?, secondary: String?, actionId: Int, quaternary: Any?) :
            this(actionId, primary, secondary, tertiary, quaternary)

    /**
     * Fixes the action to 3 and stores the JSON object as primary, extra as secondary, text as
     * tertiary and the C7 value as quaternary.
     */
    constructor(text: String?, c7: C7?, jsonObject: JSONObject?, extra: String?) :
            this(3, jsonObject, extra, text, c7)

    /**
     * Fixes the action to 0 and stores viewData as primary, pathId as secondary, buttonText as
     * tertiary and layout as quaternary.
     */
    constructor(viewData: JSONObject?, buttonText: String?, layout: LayoutCompose?, pathId: String?) :
            this(0, viewData, pathId, buttonText, layout)

    override fun run() {
        // Any id outside 0 to 28, negative ids included, falls through to the else branch.
        when (actionId) {
            // Predicts an event for the clicked view and hands a non-"other" result on.
            0 -> {
                val viewData = primaryArg as JSONObject
                val buttonText = tertiaryArg as String
                val layout = quaternaryArg as LayoutCompose
                val pathId = secondaryArg as String

                // Skips the whole prediction when CrashReporter.isReported returns true for
                // LayoutCompose, the same class that the outer catch reports under.
                if (CrashReporter.isReported(LayoutCompose::class.java)) return
                try {
                    // Ordinary exceptions from building features or predicting are swallowed by
                    // the inner catch. Only other Throwables, such as Errors, reach the outer
                    // catch and are reported.
                    try {
                        val rawLocale = iLiili11III.IlLL1ILilL(iIlIi1LIli_2.i1lLLiILI())
                        val locale = (rawLocale as String).lowercase(Locale.getDefault())

                        val denseFeatures = BottomBarLambda.denseFeatures(locale, viewData)
                        val textFeature = BottomBarLambda.textFeature(buttonText, layout.screenName, locale)
                        // When no dense features can be built, nothing is predicted or saved.
                        if (denseFeatures != null) {
                            val predictor: StateChangeTypes.ModelRunner = StateChangeTypes.ModelRunner.INSTANCE

                            val predictions = StateChangeTypes.ModelRunner.predict(
                                StateChangeTypes.BottomButtonLambda.MTML_APP_EVENT_PREDICTION,
                                arrayOf(denseFeatures),
                                arrayOf(textFeature)
                            )
                            if (predictions != null) {
                                // Only the first prediction is used, and it is saved under pathId
                                // even when it is "other". A result of "other" is stored but never
                                // passed to handlePrediction.
                                val predictedEvent = predictions.get(0)
                                ButtonClickLambda.savePrediction(pathId, predictedEvent)
                                if (predictedEvent != "other") {
                                    val trackedEvents = LayoutCompose.trackedEvents
                                    BottomBarLambda.handlePrediction(predictedEvent, buttonText, denseFeatures)
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                } catch (th: Throwable) {
                    CrashReporter.report(LayoutCompose::class.java, th)
                }
            }

            1 -> {
                // Forwards the native ad from primary and the ad data from tertiary ahead of the
                // binder and the info.
                val binder = secondaryArg as AdapterNativeAdViewBinder
                val info = quaternaryArg as AdInfo
                LevelPlayNativeAd.i1lLLiILI(
                    primaryArg as LevelPlayNativeAd,
                    tertiaryArg as AdapterNativeAdData,
                    binder,
                    info
                )
            }

            // Hands the event to its registered backend; the callback gets the outcome.
            2 -> {
                val transport = tertiaryArg as TransportTarget
                val backendName = transport.backendName
                val callback = secondaryArg as ScheduleCallback
                val request = quaternaryArg as TransportEvent
                val task = primaryArg as EventScheduler
                val logger: Logger = EventScheduler.LOGGER

                try {
                    // An unregistered backend name is not treated as an exception: it produces a
                    // warning and an IllegalArgumentException handed to the callback.
                    val backend = task.backends.lookup(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                    } else {
                        // The continuation carries the prepared event rather than the original
                        // request; it is built with 0 as its last argument and run through the
                        // task's guard.
                        val replacement = (backend as UploadConfig).prepare(request)
                        val marker: Marker = task.guard
                        val continuation = ContinuationTask(task, transport, replacement, 0)
                        (marker as EventSink).runGuarded(continuation)
                        // Reports success only after runGuarded has returned. An exception from
                        // lookup, prepare or runGuarded skips this line and reaches the callback
                        // through the catch.
                        callback.onScheduled(null)
                    }
                } catch (exception: Exception) {
                    logger.warning("Error scheduling event " + exception.message)
                    callback.onScheduled(exception)
                }
            }

            3 -> {
                var type = tertiaryArg as String
                // Passes the fields in the order tertiary, quaternary, primary, secondary, which
                // differs from the order they are stored in.
                C7.a(type, quaternaryArg as C7, primaryArg as JSONObject, secondaryArg as String)
            }

            4 -> {
                val nc = secondaryArg as Nc
                val n = quaternaryArg as N4
                // Passes primary and tertiary first, then secondary and quaternary.
                Mc.b(primaryArg as h, tertiaryArg as AdConfig, nc, n)
            }

            5 -> {
                val cutoffMs = tertiaryArg as String
                val dismissedSet = quaternaryArg as f6
                // Passes the fields in stored order except that the String comes before the set.
                m6.a(primaryArg as m6, secondaryArg as Context, cutoffMs, dismissedSet)
            }

            // Posts the body; a 200 response is read into a 1 KiB buffer and discarded.
            6 -> {
                val url = tertiaryArg as String
                val apiKey = secondaryArg as String
                val body = quaternaryArg as String

                var httpsURLConnection: HttpsURLConnection? = null
                var bufferedOutputStream: BufferedOutputStream? = null
                var bufferedInputStream: BufferedInputStream? = null
                try {
                    val connection = URL(url).openConnection() as HttpsURLConnection
                    httpsURLConnection = connection

                    // The body is written only when connectWithApiKey returns true; otherwise the
                    // case ends without sending anything.
                    if (BillingHttpClient.connectWithApiKey(connection, apiKey)) {
                        val outputStream = BufferedOutputStream(connection.outputStream)
                        bufferedOutputStream = outputStream

                        // toByteArray encodes the body with Kotlin's default UTF-8 charset.
                        outputStream.write(body.toByteArray())
                        outputStream.flush()

                        // Any status other than 200 leaves the response unread.
                        if (connection.responseCode == 200) {
                            val buffer = ByteArray(1024)
                            val inputStream = BufferedInputStream(connection.inputStream)
                            bufferedInputStream = inputStream

                            // A single read fills at most 1024 bytes, so a longer response is cut
                            // off, and the String built from it is not kept.
                            inputStream.read(buffer)
                            String(buffer)
                        }
                    }
                } catch (iOException: IOException) {

                } catch (runtimeException: RuntimeException) {

                } finally {
                    // Runs on every path, including early failures where some of the three
                    // references are still null, so closeAll receives whatever was opened.
                    BillingHttpClient.closeAll(bufferedInputStream, bufferedOutputStream, httpsURLConnection)
                }
            }

            7 -> {
                val listener = quaternaryArg as NativeAdSmashListener
                val s = tertiaryArg as String
                // Swaps the fields back so the adapter comes first and the JSON object second,
                // matching the constructor that fixes action 7.
                IronSourceNativeAdAdapter.i1lLLiILI(
                    secondaryArg as IronSourceNativeAdAdapter,
                    primaryArg as JSONObject,
                    listener,
                    s
                )
            }

            8 -> {
                val s = tertiaryArg as String
                val activity = quaternaryArg as Activity
                c5.i1iL1ILlll1lL(
                    primaryArg as c5,
                    secondaryArg as a,
                    activity,
                    s
                )
            }

            9 -> {
                val view = secondaryArg as AppLovinAdView
                // Reorders the fields as listener, ad, view and error code, taken from primary,
                // tertiary, secondary and quaternary.
                fc.il1I1IlL11(
                    primaryArg as AppLovinAdViewEventListener,
                    tertiaryArg as AppLovinAd,
                    view,
                    quaternaryArg as AppLovinAdViewDisplayErrorCode
                )
            }

            10 -> {
                val list = quaternaryArg as List<*>
                // The secondary field is passed on without a cast, so any type is accepted there.
                la.i1iL1ILlll1lL(primaryArg as la, tertiaryArg as ka, secondaryArg, list)
            }

            11 -> {
                val layout = secondaryArg as Context
                val observer = quaternaryArg as AppLovinFullscreenAdViewObserver
                val content = tertiaryArg as ViewGroup
                // Passes the context from secondary and the content from tertiary in swapped
                // positions.
                sb.i1lLLiILI(
                    primaryArg as sb,
                    layout,
                    observer,
                    content
                )
            }

            12 -> {
                val file = tertiaryArg as File
                c.i1iL1ILlll1lL(
                    primaryArg as c,
                    file,
                    secondaryArg as c.c_2,
                    quaternaryArg as c.a
                )
            }

            13 -> {
                val view = secondaryArg as ImageView
                val path = tertiaryArg as String
                // Passes the tertiary path ahead of the secondary view.
                ImageViewUtils.IIILLlIi1IilI(
                    primaryArg as j,
                    path,
                    view,
                    quaternaryArg as Uri
                )
            }

            14 -> {
                val s = tertiaryArg as String
                val message = secondaryArg as String
                v.i1lLLiILI(
                    primaryArg as v,
                    quaternaryArg as v.b,
                    s,
                    message
                )
            }

            15 -> {
                val uri = secondaryArg as Uri
                val runnable = quaternaryArg as Runnable
                val context = tertiaryArg as Context
                // Passes the context from tertiary ahead of the Uri from secondary.
                m.i1lLLiILI(primaryArg as m, context, uri, runnable)
            }

            16 -> {
                val request = secondaryArg as mq
                val context = quaternaryArg as Context
                // Passes two Contexts, primary first and quaternary last.
                sq.IIILLlIi1IilI(
                    primaryArg as Context,
                    tertiaryArg as lq,
                    request,
                    context
                )
            }

            17 -> {
                val link = tertiaryArg as String
                val action = secondaryArg as Runnable
                val fallback = quaternaryArg as Runnable
                // Passes the link from tertiary, then the two runnables from secondary and
                // quaternary.
                LinkHandler.IlLL11iiiIlLL(
                    primaryArg as LinkHandler,
                    link,
                    action,
                    fallback
                )
            }

            18 -> {
                val somaAdRequest = secondaryArg as SomaAdRequest
                val consumer = quaternaryArg as Consumer<*>
                // Passes the consumer from tertiary second and the one from quaternary last.
                SmaatoSdkRepository.iLIIIIilI1ilI(
                    primaryArg as SmaatoSdkRepository,
                    tertiaryArg as Consumer<*>,
                    somaAdRequest,
                    consumer
                )
            }

            19 -> {
                val context = primaryArg as Context
                val appId = tertiaryArg as String
                val initialize = secondaryArg as VungleInitializer
                val updateCallback = quaternaryArg as RippleContent
                VungleInitializer.i1lLLiILI(context, appId, initialize, updateCallback)
            }

            20 -> {
                val downloadRequest = secondaryArg as DownloadRequest
                val baseAdLoader = quaternaryArg as BaseAdLoader
                val destination = primaryArg as File
                // Passes the destination File from primary first, ahead of the listener from
                // tertiary.
                `BaseAdLoader$assetDownloadListener$1`.i1lLLiILI(
                    destination,
                    tertiaryArg as `BaseAdLoader$assetDownloadListener$1`,
                    downloadRequest,
                    baseAdLoader
                )
            }

            21 -> {
                val adPayload = secondaryArg as AdPayload
                val file = quaternaryArg as File
                // Case 21 and case 22 use the same holder type but call different methods with
                // different first-argument types.
                `MraidJsLoader$downloadJs$1$2`.i1iL1ILlll1lL(
                    primaryArg as File,
                    tertiaryArg as File,
                    adPayload,
                    file
                )
            }

            22 -> {
                val adPayload = secondaryArg as AdPayload
                val file = quaternaryArg as File
                `MraidJsLoader$downloadJs$1$2`.i1lLLiILI(
                    primaryArg as AssetDownloadListener.DownloadError,
                    tertiaryArg as DownloadRequest,
                    adPayload,
                    file
                )
            }

            23 -> {
                val options = secondaryArg as uy0.a
                val uy = quaternaryArg as uy0
                // Passes the Context from primary and the xq0 value from tertiary before the two
                // uy0 values.
                uy0.i1lLLiILI(
                    primaryArg as Context,
                    tertiaryArg as xq0,
                    options,
                    uy
                )
            }

            24 -> {
                val receiver = secondaryArg as uz
                val s = tertiaryArg as String
                val imageView = quaternaryArg as ImageView
                // Cases 24 and 25 share the receiver and String layout and differ only in the last
                // argument, an ImageView here and an ImageTarget in case 25.
                uz.IlLL11iiiIlLL(primaryArg as iiIIILl11i_2, receiver, s, imageView)
            }

            25 -> {
                val receiver = secondaryArg as uz
                val s = tertiaryArg as String
                val target = quaternaryArg as ImageTarget
                uz.i1lLLiILI(primaryArg as iiIIILl11i_2, receiver, s, target)
            }

            26 -> {
                val xf = secondaryArg as xf0
                val holder = quaternaryArg as w01.a
                w01.a.a_2.i1lLLiILI(
                    primaryArg as w01,
                    tertiaryArg as w01.a.a_2,
                    xf,
                    holder
                )
            }

            // Writes the stored reference, non-empty map and non-empty list under the given id.
            27 -> {
                val cardData = primaryArg as DivRuntimeHost
                // Reads the previous id from the providers reference and, when it is non-null,
                // reads it again for the write. The value written is whatever the reference holds
                // at that second read.
                val previousCardId = (cardData.providers as AtomicMarkableReference<*>).reference as String?
                val newCardId = tertiaryArg as String
                val store = cardData.variables as MetadataStore

                // A null reference skips this write, so no reference entry is created under the
                // new id.
                if (previousCardId != null) {
                    store.writeReference(
                        newCardId,
                        (cardData.providers as AtomicMarkableReference<*>).reference as String?
                    )
                }
                val variables = secondaryArg as Map<*, *>
                // Empty maps and lists are skipped. For example, an empty variables map with two
                // triggers writes only the list.
                if (!variables.isEmpty()) {
                    store.writeEntries(newCardId, variables, false)
                }
                val triggers = quaternaryArg as List<*>
                if (!triggers.isEmpty()) {
                    store.writeList(newCardId, triggers)
                }
            }

            28 -> {
                val ad = primaryArg as Ad
                val apiService = quaternaryArg as com.chartboost.sdk.impl.c
                val networkClient = tertiaryArg as String
                val requestParams = secondaryArg as String
                // Passes the fields in stored order: primary, quaternary, tertiary, secondary.
                com.chartboost.sdk.impl.c.a(ad, apiService, networkClient, requestParams)
            }

            else -> {
                // Every unmatched id lands here and expects a u2 primary and two Strings, so a
                // wrong id shows up as a ClassCastException on these casts.
                val listener = secondaryArg as String
                val startCallback = quaternaryArg as StartCallback
                u2.a(
                    primaryArg as u2,
                    tertiaryArg as String,
                    listener,
                    startCallback
                )
            }
        }
    }
}
