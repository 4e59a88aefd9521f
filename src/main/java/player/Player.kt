package player

/** Window of a Timeline, as read by MultiValueMap's player helpers. */
class Window {
    var isDynamic: Boolean = false
    var isLive: Boolean = false
    var seekable: Boolean = false
    var defaultPositionUs: Long = 0L

    fun isSeekable(): Boolean = seekable
}

interface Timeline {
    fun isEmpty(): Boolean
    fun getWindow(windowIndex: Int, window: Window?, defaultPositionProjectionUs: Long): Window
    fun getNextWindowIndex(windowIndex: Int, repeatMode: Int, shuffleModeEnabled: Boolean): Int
    fun getPreviousWindowIndex(windowIndex: Int, repeatMode: Int, shuffleModeEnabled: Boolean): Int
}

class PlaybackInfo(val reason: Int)

class TrackSelection(val enabled: BooleanArray)

class TrackInfo(val selection: TrackSelection)

/** The player a MultiValueMap must also be for its playback helpers. */
interface ClickAction2 {
    val repeatMode: Int
    val shuffleModeEnabled: Boolean
    val playbackInfo: PlaybackInfo
    val trackInfo: TrackInfo
    val rewindIncrement: Long
    val fastForwardIncrement: Long
    fun currentTimeline(): Timeline
    fun currentWindowIndex(): Int
    fun refreshState()
    fun isPlayingAd(): Boolean
    fun positionMs(): Long
    fun duration(): Long
    fun playbackState(): Int
    fun isPlayWhenReady(): Boolean
}

/** A source of a list of values. */
interface ValueListSource {
    val isEmpty: Boolean
    fun values(): MutableList<*>
}
