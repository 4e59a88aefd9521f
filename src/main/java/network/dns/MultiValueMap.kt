/*
 * Combines, in one abstract base, an OkHttp resolver chain, a string multimap, a list-backed value
 * store and player navigation, all reading the single untyped data field. What data must hold
 * depends on the method: a map of names to value lists for the multimap methods, a list for
 * isEmpty, values and kind-3 toString, a Window for timeline queries, and another MultiValueMap as
 * the next resolver. Subclasses supply lookup, type and seekTo. The navigation helpers cast this
 * to ClickAction2, pick a target window from its timeline and pass it to seekTo. Calling a method
 * that does not match data fails at the cast.
 */
package network.dns

import android.os.Bundle
import cache.CachedEntry
import monitor.DnsMonitor
import okhttp3.Dns
import player.ClickAction2
import player.ValueListSource
import player.Window
import recompose.IndexedButtonRecompose
import store.BottomButtonLambda
import data.store.KeyValueStore
import data.store.MutableConfig
import timeutil.TimeUtil
import java.net.InetAddress
import java.util.Collections

abstract class MultiValueMap : Dns, ValueListSource, IndexedButtonRecompose,
    KeyValueStore{
    // tells which kind of data this instance holds
    val kind: Int
    /**
     * Mutable, so a resolver can be linked to a next one after construction; null ends the
     * fallback chain.
     */
    var data: Any? = null

    constructor(data: Any?, kind: Int) {
        this.kind = kind
        this.data = data
    }

    /**
     * Kind 1 gets an empty Window and kind 5 an empty Bundle. Any other kind, such as the 0 the
     * resolvers pass, leaves data null. The byte only selects this overload.
     */
    constructor(b: Byte, kind: Int) {
        this.kind = kind
        when(kind) {
            1 -> data = Window()
            5 -> data = Bundle()
        }
    }

    /**
     * Always produces kind 4 holding a BottomButtonLambda, whatever kind is passed.
     */
    constructor(kind: Int) {
        this.kind = 4
        data = BottomButtonLambda()
    }

    // -9223372036854775807L stands for an unset position
    abstract fun seekTo(windowIndex: Int, positionMs: Long, isCurrent: Boolean)


    /**
     * Labels this resolver in the monitor callbacks made by lookupWithFallback.
     */
    abstract val type: DnsProvider

    /**
     * Passes data as the Window that getWindow fills for the current index. An empty timeline
     * gives false without touching data.
     */
    open fun isCurrentWindowDynamic(): Boolean {
        val obj = this as ClickAction2
        val currentTimeline = obj.currentTimeline()

        return !currentTimeline.isEmpty() && currentTimeline.getWindow(
            obj.currentWindowIndex(),
            data as Window?,

            0L
        ).isDynamic
    }
    /**
     * Called by valuesFor once per name, the first time that name is created, before its list is
     * stored.
     */
    open fun onNameAdded(name: String) {}

    /**
     * In a non-seekable or dynamic window at 2500 ms with next window 4, it seeks to window 4 at
     * the unset position. At 4000 ms, or with no next window, it restarts the current window at 0.
     * In a seekable, non-dynamic window it moves only when a next window exists. Nothing happens
     * on an empty timeline or while an ad plays.
     */
    open fun seekToNext() {
        val obj = this as ClickAction2
        if (!obj.currentTimeline().isEmpty() && !obj.isPlayingAd()) {
            val timeline = obj.currentTimeline()
            val nextWindowIndex: Int
            if (timeline.isEmpty()) {
                nextWindowIndex = -1
            } else {
                val windowIndex = obj.currentWindowIndex()
                obj.refreshState()
                val repeatMode = obj.repeatMode
                // repeat mode 1 is looked up as 0
                val lookupMode = if (repeatMode == 1) 0 else repeatMode
                obj.refreshState()
                // A result of -1 means there is no next window.
                nextWindowIndex = timeline.getNextWindowIndex(windowIndex, lookupMode, obj.shuffleModeEnabled)
            }
            val hasNext: Boolean = nextWindowIndex != -1
            if (!isCurrentWindowSeekable() || this.isCurrentWindowDynamic()) {
                if (hasNext) {
                    val positionMs = obj.positionMs()
                    obj.refreshState()
                    if (positionMs <= 3000L) {
                        val timeline2 = obj.currentTimeline()
                        val nextWindowIndex2: Int
                        if (timeline2.isEmpty()) {
                            nextWindowIndex2 = -1
                        } else {
                            val windowIndex = obj.currentWindowIndex()
                            obj.refreshState()
                            val repeatMode = obj.repeatMode
                            val lookupMode = if (repeatMode == 1) 0 else repeatMode
                            obj.refreshState()
                            nextWindowIndex2 = timeline2.getNextWindowIndex(windowIndex, lookupMode, obj.shuffleModeEnabled)
                        }
                        if (nextWindowIndex2 == -1) {
                            return
                        }
                        // The lookup can land on the current index, for example under a repeat
                        // mode. The seek is then flagged with isCurrent true instead of false.
                        if (nextWindowIndex2 == obj.currentWindowIndex()) {
                            seekTo(obj.currentWindowIndex(), -9223372036854775807L, true)
                            return
                        }
                        seekTo(nextWindowIndex2,-9223372036854775807L, false)
                        return
                    }
                }
                // Reached when the position is past 3000 ms or there is no next window; the
                // current window restarts at 0 ms.
                seekTo(obj.currentWindowIndex(), 0L, false)
            } else if (hasNext) {
                val timeline3 = obj.currentTimeline()
                val nextWindowIndex3: Int
                if (timeline3.isEmpty()) {
                    nextWindowIndex3 = -1
                } else {
                    val windowIndex = obj.currentWindowIndex()
                    obj.refreshState()
                    val repeatMode = obj.repeatMode
                    val lookupMode = if (repeatMode == 1) 0 else repeatMode
                    obj.refreshState()
                    nextWindowIndex3 = timeline3.getNextWindowIndex(windowIndex, lookupMode, obj.shuffleModeEnabled)
                }
                if (nextWindowIndex3 != -1) {
                    if (nextWindowIndex3 == obj.currentWindowIndex()) {
                        seekTo(obj.currentWindowIndex(), -9223372036854775807L, true)
                    } else {
                        seekTo(nextWindowIndex3,-9223372036854775807L, false)
                    }
                }
            }
        }
    }

    /**
     * Needs data to be a non-null list. A single expired CachedEntry counts as empty, so [expired]
     * is empty but [expired, fresh] is not.
     */
    override val isEmpty: Boolean
        get() {
            val list = data as MutableList<*>?
            return list!!.isEmpty() || list.size == 1 && (list[0] as CachedEntry?)!!.isExpired()
        }
    open fun checkValue(value:String){

    }

    /**
     * Same window query as isCurrentWindowDynamic but reads the seekable flag; an empty timeline
     * gives false.
     */
    open fun isCurrentWindowSeekable(): Boolean {
        val obj = this as ClickAction2
        val currentTimeline = obj.currentTimeline()
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(
            obj.currentWindowIndex(),
            data as Window?,
            0L
        ).isSeekable()
    }
    /**
     * Null when the name was never added, and also null when its list exists but is empty.
     */
    open fun getFirst(name: String): String? {
        return getList(name)?.let {
            return it.firstOrNull()
        }
    }
    /**
     * Tries this resolver and reports Error or Success under type. On an empty result it recurses
     * into data when data is another MultiValueMap. Example: with Ali linked to Google and Ali
     * returning nothing, the monitor sees Ali Error and then Google Success, and Google's
     * addresses are returned. If every link is empty, each reports Error and the result is an
     * empty list.
     */
    open fun lookupWithFallback(hostname: String, tracker: DnsMonitor?): List<InetAddress> {
        var result = lookup(hostname)
        if (result.isEmpty()) {
            tracker?.onLookupResult(type, LookupResult.Error)
            result = (data as MultiValueMap?)?.lookupWithFallback(hostname, tracker) ?: emptyList()
        } else {
            tracker?.onLookupResult(type, LookupResult.Success)
        }
        return result
    }
    /**
     * Moves to the previous window when one exists, with isCurrent true if that is the current
     * index. With no previous window, and only in a seekable live window, it seeks the current
     * window to the unset position. Empty timelines and ad playback are ignored.
     */
    open fun seekToPrevious() {
        val obj = this as ClickAction2
        if (!obj.currentTimeline().isEmpty() && !obj.isPlayingAd()) {
            val timeline = obj.currentTimeline()
            val previousWindowIndex: Int
            if (timeline.isEmpty()) {
                previousWindowIndex = -1
            } else {
                val windowIndex = obj.currentWindowIndex()
                obj.refreshState()
                val repeatMode = obj.repeatMode
                // repeat mode 1 is looked up as 0
                val lookupMode = if (repeatMode == 1) 0 else repeatMode
                obj.refreshState()
                previousWindowIndex = timeline.getPreviousWindowIndex(windowIndex, lookupMode, obj.shuffleModeEnabled)
            }
            if (previousWindowIndex != -1) {
                val timeline2 = obj.currentTimeline()
                val previousWindowIndex2: Int
                if (timeline2.isEmpty()) {
                    previousWindowIndex2 = -1
                } else {
                    val windowIndex = obj.currentWindowIndex()
                    obj.refreshState()
                    val repeatMode = obj.repeatMode
                    val lookupMode = if (repeatMode == 1) 0 else repeatMode
                    obj.refreshState()
                    previousWindowIndex2 = timeline2.getPreviousWindowIndex(windowIndex, lookupMode, obj.shuffleModeEnabled)
                }
                if (previousWindowIndex2 != -1) {
                    if (previousWindowIndex2 == obj.currentWindowIndex()) {
                        seekTo(obj.currentWindowIndex(), -9223372036854775807L, true)
                    } else {
                        seekTo(previousWindowIndex2,-9223372036854775807L, false)
                    }
                }
            } else if (isCurrentWindowSeekable() && this.isCurrentWindowLive()) {
                seekTo(obj.currentWindowIndex(), -9223372036854775807L, false)
            }
        }
    }
    /**
     * checkValue runs before the append, so an override can reject the value by throwing before
     * anything is stored.
     */
    open fun add2(name: String, value: String) {
        checkValue(value)
        valuesFor(name).add(value)
    }
    /**
     * Moves back by rewindIncrement ms through seekRelative, which clamps the target at 0.
     */
    open fun rewind() {
        val obj = this as ClickAction2
        obj.refreshState()
        seekRelative(-obj.rewindIncrement, 11)
    }
    open fun fastForward() {
        val obj = this as ClickAction2
        obj.refreshState()
        seekRelative(obj.fastForwardIncrement, 12)
    }
    /**
     * Needs data to be a non-null list.
     */
    override fun values(): MutableList<*> {
        return data as MutableList<*>
    }
    open fun isCurrentWindowLive(): Boolean {
        val obj = this as ClickAction2
        val currentTimeline = obj.currentTimeline()
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(
            obj.currentWindowIndex(),
            data as Window?,

            0L
        ).isLive
    }
    /**
     * True only when playbackState is 3, playWhenReady is set and, after a refresh,
     * playbackInfo.reason is 0.
     */
    open fun isReadyToPlay(): Boolean {
        val obj = this as ClickAction2
        if (obj.playbackState() == 3 && obj.isPlayWhenReady()) {
            obj.refreshState()
            if (obj.playbackInfo.reason == 0) {
                return true
            }
        }
        return false
    }
    /**
     * Needs data to be a map; gives null when the name is absent.
     */
    override fun getList(name: String): List<String>? {
        return (data as MutableMap<*, *>)[name] as List<String>?
    }

    /**
     * Wraps the live entry set read-only, so later changes to the map still show through it.
     */
    override fun getKeys(): Set<Map.Entry<String, List<String>>> {
        val entries = (data as MutableMap<String, List<String>>).entries
        return Collections.unmodifiableSet(entries)
    }
    /**
     * Returns the current window's default position converted from microseconds to milliseconds,
     * not the playback position. An empty timeline gives the unset value, and data must be a
     * non-null Window.
     */
    open fun getCurrentPosition(): Long {
        val obj = this as ClickAction2
        val currentTimeline = obj.currentTimeline()
        return if (currentTimeline.isEmpty()) -9223372036854775807L else TimeUtil.usToMs(
            currentTimeline.getWindow(
                obj.currentWindowIndex(),
                data as Window ,
                0L
            ).defaultPositionUs
        )
    }

    /**
     * Example: at 5000 ms an offset of -10000 gives -5000, which is clamped to 0. At 58000 ms an
     * offset of +15000 against a 60000 ms duration gives 60000. An unset duration skips the upper
     * clamp.
     */
    open fun seekRelative(offsetMs: Long, seekKind: Int) {
        val obj = this as ClickAction2
        var positionMs = obj.positionMs() + offsetMs
        val duration = obj.duration()
        if (duration != -9223372036854775807L) {
            positionMs = Math.min(positionMs, duration)
        }
        seekTo(obj.currentWindowIndex(), Math.max(positionMs, 0L), false)
    }
    /**
     * Needs map data; this empties every name at once.
     */
    open fun clear2() {
        (data as MutableMap<*, *>).clear()
    }
    /**
     * Returns the list stored under key itself, so appends through it change the map. On first use
     * it creates an empty list, fires onNameAdded and stores the list.
     */
    open fun valuesFor(key: String): MutableList<String?> {
        var list = (data as MutableMap<String, MutableList<String?>?>).get(key)
        if (list == null) {
            list = mutableListOf<String?>()
            onNameAdded(key)
            (data as MutableMap<String, MutableList<String?>?>)[key] = list
        }
        return list
    }
    open fun addAll(stringValues: MutableConfig) {
        // Each entry's values are appended under its name (setValues appends).
        stringValues.forEachEntry { name: Any?, values: Any? -> setValues(name as String, values as MutableIterable<Any?>) }
    }

    /**
     * Appends rather than replaces. Each element must be a String or the cast throws, and any
     * elements added before that one stay added.
     */
    override fun setValues(name: String, values: MutableIterable<Any?>) {
        val list = valuesFor(name)
        val iterator: Iterator<Any?> = values.iterator()
        while (iterator.hasNext()) {
            val obj = iterator.next() as String
            checkValue(obj)
            list.add(obj)
        }
    }


    /**
     * rendererIndex must fall inside the enabled array, or the lookup throws.
     */
    open fun isRendererEnabled(rendererIndex: Int): Boolean {
        val obj = this as ClickAction2
        obj.refreshState()
        return obj.trackInfo.selection.enabled[rendererIndex]
    }



    /**
     * A live view of the map's keys, not a copy.
     */
    override fun names(): Set<String> {
        return (data as MutableMap<String, *>).keys
    }

    /**
     * Kind 3 prints its list, so [a, b] gives values=[a, b] and an empty list gives an empty
     * string; kind 3 needs non-null list data. Other kinds use the default Object form.
     */
    override fun toString(): String {
        when(kind) {
            3 -> {
                val sb = StringBuilder()
                val list = data as MutableList<Any>?
                if (!list!!.isEmpty()) {
                    sb.append("values=")
                    sb.append(list.toTypedArray().contentToString())
                }

                return sb.toString()
            }

            else -> return super.toString()
        }

    }
}
