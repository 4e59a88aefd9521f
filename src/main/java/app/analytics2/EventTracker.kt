package app.analytics2

/*
import actions.ActionHandler
*/
import ads.adapter.base.AnalyticsFacade
import analytics.appsflyer.AppsFlyerAnalytics
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import androidx.collection.ArrayMap
/*
import app.ad.dispatch.AdDataMapper
import app.div.view.CardState
import app.media.ui.EventListener
import app.media.ui.TrackInfo
import beacons.ActionBeaconSender
import clip.ClipSource
*/
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
/*
import com.facebook.appevents.ILill1111LIIi
import com.facebook.internal.iiIIILl11i_2
*/
import com.google.gson.Gson
/*
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.IliiL1LliI1i_2
import config.AppConfig
import config.AppConfigBuilder
import database.DatabaseState
import database.TrackedDatabase
*/
import executors.DataSaver
/*
import logging.LoggerFactory
import logsinks.CallbackSink
import logsinks.DefaultSink
import logsinks.ErrorSink
import logsinks.InfoSink
import logsinks.LogSinks
import player.Checks
import player.MediaPlayer
import player.PlaybackEvent
import player.PlayerInfo
import selfanalysis.AnalysisPrefs
*/
import app.kvstore.SelfAnalysisStore
/*
import statecache.StateCache
import storedvalues.StoredValueProvider
import tags.StringValue
import timing.TimingStats
import tracker.PlayerSession
import tracker.TrackerListener
import variables.VariableProvider
*/
import java.util.HashMap
import java.util.Objects

// Out of the build inside /* */: its R8-merged SDK roles (DivKit, media player, logging), whose types
// the project lacks; the AppsFlyer conversion-listener role is built.
/**
 * The three untyped fields hold different objects depending on the constructor used. Each method
 * casts them to what it expects, so calling a method on an instance built by another constructor
 * throws ClassCastException.
 */
class EventTracker : AppsFlyerConversionListener {
    @JvmField
    var primaryRef: Any? = null

    @JvmField
    var secondaryRef: Any? = null

    @JvmField
    var cacheRef: Any? = null

/*
    constructor(variableProvider: VariableProvider, storedValueProvider: StoredValueProvider, warningSender: IliiL1LliI1i_2) {
        this.primaryRef = variableProvider
        this.secondaryRef = storedValueProvider
        this.cacheRef = warningSender
    }

    fun updateState(tag: StringValue, stateId: Long, temporary: Boolean) {
        if (StringValue.EMPTY != tag) {
            val cache = cacheRef as ArrayMap<StringValue, CardState?>
            synchronized(cache) {
                // getCardState locks the same map, and Kotlin's synchronized is reentrant, so this
                // nested call does not block.
                val previous = getCardState(tag)
                // The previous sub-states are carried over, so only the top-level state id
                // changes.
                cache.put(
                    tag,
                    if (previous == null) CardState(stateId)
                    else CardState(stateId, previous.subStates)
                )

                val sink = this.secondaryRef as StateCache
                val cardId = tag.id
                val stateText = stateId.toString()
                sink.putState(cardId, "/", stateText)
                // Temporary states go only to the StateCache. Only lasting ones are kept in
                // rootStates, which getCardState reads back.
                if (!temporary) {
                    val dataMapper = this.primaryRef as AdDataMapper
                    val rootStates = dataMapper.rootStates as MutableMap<String, String>
                    rootStates.put(cardId, stateText)
                }
            }
        }
    }

    override fun bindPlayer(
        mediaPlayer: MediaPlayer,
        listener: EventListener,
        session: PlayerSession,
    ) {
        this.secondaryRef = mediaPlayer
        session.validate()
        session.generateId()
        // cacheRef is replaced here and the trackInfo getter reads it, so setConfig has to come
        // after this assignment.
        this.cacheRef = listener.track(session.trackId, 5)
        trackInfo.setConfig(this.primaryRef as AppConfig)
    }

    fun forDatabase(sqLiteDatabase: SQLiteDatabase): TrackedDatabase {
        // Creating the per-database state under one lock makes concurrent callers for the same
        // database share a single DatabaseState.
        val perDb = synchronized(this.secondaryRef!!) {
            val databases = this.cacheRef as HashMap<SQLiteDatabase, DatabaseState>
            var state = databases[sqLiteDatabase]
            if (state == null) {
                state = DatabaseState()
                databases[sqLiteDatabase] = state
            }
            state
        }

        return TrackedDatabase(this, sqLiteDatabase, perDb)
    }

    fun getCardState(tag: StringValue): CardState? {
        val cache = this.cacheRef as ArrayMap<StringValue, CardState?>
        return synchronized(cache) {
            // ArrayMap returns null both for an absent key and for a cached null. Tags without a
            // root state are therefore looked up in rootStates again on each call.
            var state = cache[tag]
            if (state == null) {
                // fall back to the stored root state; a missing one is cached as null
                val dataMapper = this.primaryRef as AdDataMapper
                val rootState = (dataMapper.rootStates as Map<*, *>)[tag.id] as String?
                state = if (rootState != null) CardState(rootState.toLong()) else null
                cache[tag] = state
            }
            state
        }
    }

    fun collectStats(): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        val primary = this.primaryRef as TimingStats
        result.put("view obtaining - total count", primary.count)
        result.put("view obtaining - total time (µs)",
            DataSaver.micros(primary.totalTime / 1_000))

        for ((tag, stats) in this.cacheRef as ArrayMap<String, TimingStats>) {
            // Entries with a zero count are left out, so the average never divides by zero. A
            // count of 4 with totalTime 8_000_000 gives avg 2_000_000, and 2000 is passed to
            // micros.
            if (stats.count > 0) {
                result["blocking view obtaining for $tag - count"] = stats.count
                val avg = if (stats.count != 0) stats.totalTime / stats.count else 0L
                result["blocking view obtaining for $tag - avg time (µs)"] =
                    DataSaver.micros(avg / 1_000)
            }
        }

        val stats = this.secondaryRef as TimingStats
        if (stats.count > 0) {
            result["long view requests - count"] = stats.count
            val avg = if (stats.count != 0) stats.totalTime / stats.count else 0L
            result["long view requests - avg time (µs)"] =
                DataSaver.micros(avg / 1_000)
        }
        return result
    }

    override fun onTimeUpdate(playbackEvent: PlaybackEvent) {
        Checks.checkNotNull(this.secondaryRef as MediaPlayer)
        val level = PlayerInfo.level
        val mediaPlayer = this.secondaryRef as MediaPlayer
        // -9223372036854775807L marks an unset time
        val position = synchronized(mediaPlayer) {
            val lastRaw = mediaPlayer.lastRawTimestamp
            if (lastRaw != -9223372036854775807L) lastRaw + mediaPlayer.timestampOffset
            else mediaPlayer.firstTimestamp()
        }
        val offsetPlayer = this.secondaryRef as MediaPlayer
        val duration = synchronized(offsetPlayer) {
            offsetPlayer.timestampOffset
        }
        // Nothing is written while either value is still unset.
        if (position == -9223372036854775807L || duration == -9223372036854775807L) return

        val config = this.primaryRef as AppConfig
        // The config is rebuilt only when the offset changed. The new instance replaces primaryRef
        // and goes to trackInfo, so both hold the same config.
        if (duration != config.subsampleOffset) {
            val builder = config.buildUpon()
            builder.subsampleOffset = duration
            val updated = AppConfig(builder)
            this.primaryRef = updated
            this.trackInfo.setConfig(updated)
        }

        val eventId = playbackEvent.remaining()
        this.trackInfo.writeData(eventId, playbackEvent)
        this.trackInfo.writeMetadata(position, 1, eventId, 0, null)
    }

    private val trackInfo
        get() = this.cacheRef as TrackInfo

    @Throws(CloneNotSupportedException::class)
    fun applyRoundedClip(radii: FloatArray) {
        val rect = this.secondaryRef as RectF
        val v = this.cacheRef as ClipSource
        rect.set(/* left = */ 0f,
            /* top = */ 0f,
            /* right = */ v.view.width.toFloat(),
            /* bottom = */ v.view.height.toFloat()
        )
        val path = this.primaryRef as Path
        // The path is cleared so that it holds only this rectangle, sized to the view's current
        // bounds.
        path.reset()
        // addRoundRect needs eight values, an x and a y radius for each corner. A shorter array
        // throws ArrayIndexOutOfBoundsException.
        path.addRoundRect(rect,
            radii.clone(),
            Path.Direction.CW
        )
        path.close()
    }
*/

    override fun onAppOpenAttribution(map: MutableMap<String, String>?) {}
    override fun onAttributionFailure(errorMessage: String?) {}

    override fun onConversionDataFail(errorMessage: String?) {}

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any?>?) {
        val appsFlyerUID = (this.primaryRef as AppsFlyerLib)
            .getAppsFlyerUID(this.secondaryRef as Application)

        if (appsFlyerUID != null) {
            // The UID is saved even when no conversion data arrived.
            SelfAnalysisStore.shared.putString("af_user_id", appsFlyerUID)
        }

        if (conversionData != null) {
            val appsFlyer = this.cacheRef as AppsFlyerAnalytics

            try {
                val afStatus = conversionData["af_status"] as? String
                val shared = SelfAnalysisStore.shared

                // A missing af_status is treated as organic, the same as the value "organic" in
                // any letter case.
                if (afStatus != null) {
                    val organic = afStatus.equals("organic", ignoreCase = true)
                    if (organic) {
                        shared.putBoolean("organic_from_af", true)
                        AnalyticsFacade.conversionData("organic", null, null, null, null, emptyMap<String, Any>())
                    } else {
                        shared.putBoolean("organic_from_af", false)

                        val campaign = (conversionData["campaign"] as String?).orEmpty()
                        val mediaSource = (conversionData["media_source"] as String?).orEmpty()
                        val adSet = (conversionData["af_adset"] as String?).orEmpty()
                        val adName = (conversionData["af_ad"] as String?).orEmpty()

                        shared.putString("media_campaign", campaign)
                        shared.putString("media_source", mediaSource)
                        shared.putString("media_ad_set", adSet)
                        shared.putString("media_ad_name", adName)

                        AnalyticsFacade.conversionData(
                            "non-organic",
                            mediaSource,
                            campaign,
                            adSet,
                            adName,
                            conversionData
                        )
                    }
                } else {
                    AnalyticsFacade.conversionData("organic", null, null, null, null, emptyMap<String, Any>())
                }

                // The whole map is stored as JSON in both branches. Any failure in this block is
                // swallowed, so first-launch handling below still runs.
                val attributionMap = Gson().toJson(conversionData)
                SelfAnalysisStore.shared.putString("attribution_map", attributionMap)
            } catch (e: Throwable) {
            }

            Objects.toString(conversionData)

            // on first launch the deep link data is forwarded only every other time
            if (conversionData["is_first_launch"] == true) {
                if (appsFlyer.deepLinkHandled) {
                    appsFlyer.deepLinkHandled = false
                } else {
                    appsFlyer.deepLinkHandled = true
                    appsFlyer.analysisImpl?.onDeepLinkData(conversionData)
                }
            }
        }
    }

/*
    /**
     * Values 14 and 15 build the sets shown. Any other value, including 13, gives two TimingStats
     * and an empty map, the layout collectStats reads.
     */
    constructor(i: Int) {
        when (i) {
            14 -> {
                this.primaryRef = EventTracker(13)
                this.secondaryRef = iiIIILl11i_2(this, 2)
                this.cacheRef = Handler(Looper.getMainLooper())
            }

            15 -> {
                this.primaryRef = LoggerFactory(2, CallbackSink.instance)
                this.secondaryRef = LoggerFactory(2, InfoSink.instance)
                LoggerFactory(2, ErrorSink.instance)
                this.cacheRef = LoggerFactory(2, DefaultSink.instance)
            }

            else -> {
                this.primaryRef = TimingStats()
                this.secondaryRef = TimingStats()
                this.cacheRef = ArrayMap<Any?, Any?>(0)
            }
        }
    }

    constructor(
        divActionHandler: ActionHandler,
        divActionBeaconSender: ActionBeaconSender
    ) {
        this.primaryRef = divActionHandler
        this.secondaryRef = divActionBeaconSender
        this.cacheRef = ArrayMap<Any?, Any?>(0)
    }

    constructor(value: String) {
        val builder = AppConfigBuilder()
        builder.typeName = value
        // Only primaryRef is set. Methods that use secondaryRef or cacheRef, such as forDatabase,
        // fail on this instance.
        this.primaryRef = AppConfig(builder)
    }
*/

    constructor()

}
