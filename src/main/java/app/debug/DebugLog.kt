/*
 * Keeps app-wide debug switches and short in-memory logs of Bundle contents in one singleton.
 * Boolean switches are read once from the "debug_settings" key-value store into nullable cache
 * fields, then mirrored into state flows at construction, while the other flows start at fixed
 * defaults. logBundle and logStateBundle format each Bundle into a LogEntry and cap their lists.
 * When the matching flow is set, they launch a flush on events.EventBus that joins the entries
 * into one text block. appendLogLine adds that block to logBuffer and publishes the whole buffer
 * through stateHolder.
 */
package app.debug

import android.content.Context
import android.os.Bundle
import app.kvstore.KeyValueStore
import java.util.LinkedList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 调试日志系统 - 收集和管理应用调试信息
 */
public object DebugLog {
  @JvmField
  public val settingsProvider: Lazy<KeyValueStore> = lazy {
    KeyValueStore("debug_settings")
  }

  @JvmField
  public var logLevel: Int = 0

  @JvmField
  public val logEnabled: MutableStateFlow<Boolean>

  @JvmField
  public val eventLogEnabled: MutableStateFlow<Boolean>

  @JvmField
  public val bundleLogEnabled: MutableStateFlow<Boolean>

  @JvmField
  public val stateLogFlag: MutableStateFlow<Boolean>

  @JvmField
  public val linkLogEnabled: MutableStateFlow<Boolean>

  @JvmField
  public val traceEnabled: MutableStateFlow<Boolean>

  /**
   * Null means not yet read from storage; the reader methods and init fill it once and reuse the
   * cached value afterwards.
   */
  @JvmField
  public var imageCacheDebug: Boolean? = null

  @JvmField
  public val imageCacheFlag: MutableStateFlow<Boolean>

  @JvmField
  public var networkDebug: Boolean? = null

  @JvmField
  public val networkFlag: MutableStateFlow<Boolean>

  @JvmField
  public var keepDebug: Boolean? = null

  @JvmField
  public val keepDebugFlag: MutableStateFlow<Boolean>

  @JvmField
  public var closeInters: Boolean? = null

  @JvmField
  public val closeIntersFlag: MutableStateFlow<Boolean>

  @JvmField
  public var closeReward: Boolean? = null

  @JvmField
  public val closeRewardFlag: MutableStateFlow<Boolean>

  @JvmField
  public val pendingFlag: MutableStateFlow<Boolean>

  @JvmField
  public val sessionFlag: MutableStateFlow<Boolean>

  @JvmField
  public val lastValue: MutableStateFlow<Int>

  @JvmField
  public val selectedItem: MutableStateFlow<Any?>

  @JvmField
  public val tracingFlag: MutableStateFlow<Boolean>

  // Holds the latest contents of the log buffer
  @JvmField
  public val stateHolder: MutableStateFlow<String?>

  @JvmField
  public val stateHolder2: MutableStateFlow<Long?>

  @JvmField
  public val counter: MutableStateFlow<Int>

  @JvmField
  public val startTime: MutableStateFlow<Long>

  @JvmField
  public val contextHolder: MutableStateFlow<Context?>

  @JvmField
  public val enabledFlag: MutableStateFlow<Boolean>

  // Store test mode (purchases credited locally); nothing in this build turns it on.
  @JvmField
  public val testMode: MutableStateFlow<Boolean> = MutableStateFlow(false)

  /**
   * Entries waiting for the bundle flush; logBundle trims this list and flushBundleLog empties it.
   */
  @JvmField
  public val bundleLog: LinkedList<LogEntry>

  @JvmField
  public val errorLog: LinkedList<LogEntry>

  @JvmField
  public val stateLog: LinkedList<LogEntry>

  @JvmField
  public val pendingLog: LinkedList<LogEntry>

  @JvmField
  public var lastFlushTime: Long = 0L

  /**
   * Set before a flush is launched and cleared at the end of either flush, including the throttled
   * early return, so one pending flush blocks launches from both log methods.
   */
  @Volatile
  @JvmField
  public var flushScheduled: Boolean = false

  @JvmField
  public val logBuffer: StringBuilder

  init {
    // isImageCacheDebugEnabled runs first, so keep_debug is read here only when the image switch
    // is off; either switch turns logging on.
    val flag = isImageCacheDebugEnabled() || run {
      if (keepDebug == null) {
        keepDebug = getSettings().getBoolean("keep_debug", false)
      }
      keepDebug == true
    }
    logEnabled = MutableStateFlow(flag)
    eventLogEnabled = MutableStateFlow(false)
    bundleLogEnabled = MutableStateFlow(false)
    stateLogFlag = MutableStateFlow(false)
    linkLogEnabled = MutableStateFlow(false)
    traceEnabled = MutableStateFlow(false)
    // This second call finds the cache already filled above, so it matches the value used for
    // logEnabled even though storage was reset after the first read.
    imageCacheFlag = MutableStateFlow(isImageCacheDebugEnabled())
    networkFlag = MutableStateFlow(isNetworkDebugEnabled())
    if (keepDebug == null) {
      keepDebug = getSettings().getBoolean("keep_debug", false)
    }
    keepDebugFlag = MutableStateFlow(keepDebug == true)
    if (closeInters == null) {
      closeInters = getSettings().getBoolean("close_inters", false)
    }
    closeIntersFlag = MutableStateFlow(closeInters == true)
    if (closeReward == null) {
      closeReward = getSettings().getBoolean("close_reward", false)
    }
    closeRewardFlag = MutableStateFlow(closeReward == true)
    pendingFlag = MutableStateFlow(false)
    sessionFlag = MutableStateFlow(false)
    lastValue = MutableStateFlow(0)
    selectedItem = MutableStateFlow<Any?>(null)
    tracingFlag = MutableStateFlow(false)
    stateHolder = MutableStateFlow<String?>(null)
    stateHolder2 = MutableStateFlow<Long?>(null)
    counter = MutableStateFlow(0)
    startTime = MutableStateFlow(0L)
    contextHolder = MutableStateFlow<Context?>(null)
    enabledFlag = MutableStateFlow(false)
    bundleLog = LinkedList<LogEntry>()
    errorLog = LinkedList<LogEntry>()
    stateLog = LinkedList<LogEntry>()
    pendingLog = LinkedList<LogEntry>()
    logBuffer = StringBuilder()
  }

  @JvmStatic
  public fun getSettings(): KeyValueStore = settingsProvider.value

  /**
   * Reads the one-shot image cache debug switch; once read as enabled it is reset in storage.
   */
  @JvmStatic
  public fun isImageCacheDebugEnabled(): Boolean {
    if (imageCacheDebug == null) {
      imageCacheDebug = getSettings().getBoolean("image_cache_debug", false)
    }
    val value = imageCacheDebug
    if (value == true) {
      // Resetting the stored value makes the switch one-shot: the cached field stays true, so
      // later calls on this object still return true, but a fresh load reads false.
      getSettings().putBoolean("image_cache_debug", false)
    }
    return imageCacheDebug == true
  }

  @JvmStatic
  public fun isNetworkDebugEnabled(): Boolean {
    if (networkDebug == null) {
      networkDebug = getSettings().getBoolean("network_debug", false)
    }
    val value = networkDebug
    return value == true
  }

  @JvmStatic
  public fun isCloseIntersEnabled(): Boolean {
    if (closeInters == null) {
      closeInters = getSettings().getBoolean("close_inters", false)
    }
    val value = closeInters
    return value == true
  }

  @JvmStatic
  public fun getContextHolder(): MutableStateFlow<Context?> = contextHolder

  @JvmStatic
  public fun logBundle(bundle: Bundle?, name: String) {
    // With logging off, new entries are dropped once more than 20 are held; with it on, the list
    // grows until the trim below.
    if (!logEnabled.value && bundleLog.size > 20) return
    val entry = LogEntry()
    entry.name = name
    if (bundle != null) {
      val sb = StringBuilder()
      val size = bundle.keySet().size
      // Each key becomes a line "  -key：value", with newlines only between lines, so a two-key
      // bundle gives two lines and no trailing break.
      for ((index, key) in bundle.keySet().withIndex()) {
        sb.append("  -$key：").append(bundle.get(key))
        if (index < size - 1) {
          sb.append("\n")
        }
      }
      entry.text = sb.toString()
    }
    bundleLog.add(entry)
    // When the 101st entry arrives, the 20 oldest are removed, leaving 81.
    if (bundleLog.size > 100) {
      for (i in 0 until 20) {
        bundleLog.removeFirst()
      }
    }
    // Launches only if no flush is pending; the flush clears the flag itself when done.
    if (bundleLogEnabled.value && !flushScheduled) {
      flushScheduled = true
      events.EventBus.launch { flushBundleLog() }
    }
  }

  @JvmStatic
  public fun logStateBundle(bundle: Bundle?, name: String) {
    if (!logEnabled.value && stateLog.size > 20) return
    val entry = LogEntry()
    entry.name = name
    if (bundle != null) {
      val sb = StringBuilder()
      val size = bundle.keySet().size
      for ((index, key) in bundle.keySet().withIndex()) {
        sb.append("  -$key：").append(bundle.get(key))
        if (index < size - 1) {
          sb.append("\n")
        }
      }
      entry.text = sb.toString()
    }
    stateLog.add(entry)
    if (stateLog.size > 100) {
      for (i in 0 until 20) {
        stateLog.removeFirst()
      }
    }
    // Uses the same flushScheduled flag as logBundle, so a pending bundle flush suppresses this
    // launch.
    if (linkLogEnabled.value && !flushScheduled) {
      flushScheduled = true
      events.EventBus.launch { flushStateLog() }
    }
  }

  @JvmStatic
  public fun toggleTracing() {
    if (bundleLogEnabled.value) {
      // Tracing can be flipped only while bundle logging is on; otherwise the call does nothing.
      tracingFlag.value = !tracingFlag.value
    }
  }

  @JvmStatic
  public fun updateLastValue(value: Int) {
    if (logEnabled.value) {
      if (lastValue.value != value) {
        lastValue.value = value
      }
    }
  }

  @JvmStatic
  public fun appendLogLine(string: String) {
    // Once more than 2000 chars are held, the buffer is emptied before appending, so stateHolder
    // shows only the text added since the last reset.
    if (logBuffer.length > 2000) logBuffer.setLength(0)
    val s = logBuffer.append(string).append("\n").toString()
    stateHolder.value = s
  }

  private fun flushBundleLog() {
    val now = System.currentTimeMillis()
    // Flushes are throttled to one per 30000 ms. A throttled call keeps the entries for a later
    // flush and frees the flag so another launch can happen.
    if (now - lastFlushTime < 30000) {
      flushScheduled = false
      return
    }
    lastFlushTime = now
    val sb = StringBuilder()
    for (entry in bundleLog) {
      // The literal separator line goes before every entry except the first.
      if (sb.isNotEmpty()) sb.append("-2048-\n")
      sb.append(entry.name)
      if (entry.text.isNotEmpty()) sb.append("\n").append(entry.text)
    }
    appendLogLine(sb.toString())
    bundleLog.clear()
    flushScheduled = false
  }

  private fun flushStateLog() {
    // Unlike flushBundleLog, this flush has no throttle and does not update lastFlushTime.
    val sb = StringBuilder()
    for (entry in stateLog) {
      if (sb.isNotEmpty()) sb.append("-2048-\n")
      sb.append(entry.name)
      if (entry.text.isNotEmpty()) sb.append("\n").append(entry.text)
    }
    appendLogLine(sb.toString())
    stateLog.clear()
    flushScheduled = false
  }
}
