/*
 * Collects analytics events and a single install attribution record, and holds them back until a
 * DataReporter is running; then it pushes them as payloads built by DeviceInfo2. initialize must
 * run first to set the context and restore device fields. startReporting then creates the
 * file-backed reporter and sends a saved install record, an open_app event and any queued events,
 * in that order. Before that point, reportInstall saves its record in SharedPreferences and
 * reportEvent queues up to 200 events in memory. The reporter hands batch files back through
 * upload, which POSTs them on the EventBus, while loadEventMap separately fills DeviceInfo2's
 * event name and parameter maps from an encrypted file.
 */
package attribution

import analytics.device.AdIdLoader
import analytics.device.DeviceInfo2
import android.content.Context
import android.os.Environment
import com.galnovel.analysiscustom.data.DataReporter
import com.galnovel.analysiscustom.data.IReport
import events.EventBus
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.LinkedList
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements IReport so the DataReporter it creates can pass batches back to upload; the reporter
 * settings below are copied in only by startReporting, so changing them afterwards does not reach
 * the running reporter.
 */
class AttributionReporter : IReport {

    var context: Context? = null
    var reporter: DataReporter? = null
    /**
     * Events reported before start, stored as a name and an optional JSON string; guarded by its
     * own monitor and capped at 200 entries by reportEvent.
     */
    val pendingEvents = LinkedList<Pair<String, String?>>()
    var reportCount = 5
    var expiredTime = 0L
    var reportingInterval = 3L
    var retryInterval = 5L
    var logEnabled = false

    /**
     * Set only after reporter.start() in startReporting; reportEvent and reportInstall read it
     * without a lock to choose between pushing now and buffering.
     */
    @Volatile
    var started = false

    /**
     * Never cleared, so once startReporting has begun its setup, any later call returns at once.
     */
    @Volatile
    var initializing = false

    /** 安装归因 */
    fun reportInstall(
        conversion: String,
        campaign: String,
        mediaSource: String,
        adGroup: String,
        adName: String,
        other: String
    ) {
        try {
            // Only the first attribution counts: after a push clears the flag, later calls return
            // without doing anything.
            if (!isFirstAttribution()) return
            val json = JSONObject()
            json.put("conversion", conversion)
            json.put("campaign", campaign)
            json.put("conversion", conversion)
            json.put("media_source", mediaSource)
            json.put("ad_group_name", adGroup)
            json.put("ad_name", adName)
            // other is optional JSON; if it does not parse, that field is left out and the rest is
            // still reported.
            try {
                json.put("other", JSONObject(other))
            } catch (_: Exception) {
            }
            // With the reporter running, the record is pushed at once with device fields and the
            // flag is cleared; otherwise the raw JSON is saved under attributionData for
            // startReporting to send, and the flag stays set.
            if (started) {
                DeviceInfo2.addDeviceFields(json)
                val payload = DeviceInfo2.buildEventPayload("install_app", json.toString())
                reporter?.push(payload.toByteArray())
                clearFirstAttributionFlag()
            } else {
                val data = json.toString()
                // Locks this, the same monitor the @Synchronized preference helpers use.
                synchronized(this) {
                    try {
                        // With no context yet, nothing is saved and the record is dropped.
                        val sp =
                            context?.getSharedPreferences("SDKDataPrefs", Context.MODE_PRIVATE)
                                ?: return
                        val editor = sp.edit()
                        editor.putString("attributionData", data)
                        editor.apply()
                    } catch (_: Exception) {
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /** 自定义事件 */
    fun reportEvent(eventName: String, jsonData: String?) {
        if (started) {
            val json = DeviceInfo2.buildEventPayload(eventName, jsonData)
            reporter?.push(json.toByteArray())
        } else {
            // A caller that saw started as false waits here while startReporting drains the queue,
            // then finds started true and pushes directly, so its event is not left in the queue.
            synchronized(pendingEvents) {
                if (started) {
                    val json = DeviceInfo2.buildEventPayload(eventName, jsonData)
                    reporter?.push(json.toByteArray())
                    return
                }
                val queue = pendingEvents
                // Once 200 events are queued, new ones are dropped without notice.
                if (queue.size < 200) queue.addLast(Pair(eventName, jsonData))
            }
        }
    }

    /** 读取缓存的归因数据 */
    @Synchronized
    fun getAttributionData(): String? {
        return try {
            val sp =
                context?.getSharedPreferences("SDKDataPrefs", Context.MODE_PRIVATE) ?: return null
            sp.getString("attributionData", null)
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Returns true when there is no context, no stored flag or a read error, so a failure leans
     * toward sending the install record.
     */
    @Synchronized
    fun isFirstAttribution(): Boolean {
        return try {
            val sp =
                context?.getSharedPreferences("SDKDataPrefs", Context.MODE_PRIVATE) ?: return true
            sp.getBoolean("firstAttributionFlag", true)
        } catch (_: Throwable) {
            true
        }
    }

    @Synchronized
    fun clearFirstAttributionFlag() {
        try {
            val sp =
                context?.getSharedPreferences("SDKDataPrefs", Context.MODE_PRIVATE) ?: return
            val editor = sp.edit()
            editor.putBoolean("firstAttributionFlag", false)
            editor.apply()
        } catch (_: Exception) {
        }
    }

    override fun upload(id: Long, targetUri: String?) {
        // An empty path is acknowledged as uploaded without any network call.
        if (targetUri.isNullOrEmpty()) {
            reporter?.uploadSuccess(id)
            return
        }
        // The batch file goes as the body of a POST to the self-analytics URL (ApiClient.baseUrl); the reporter
        // deletes an uploaded batch and keeps a failed one for its next try.
        EventBus.post {
            // Any exception while reading the file or making the call counts as a failure, the
            // same as a response outside 200–299.
            val uploaded = runCatching {
                val body = File(targetUri).readBytes().toRequestBody("application/json".toMediaType())
                val request = Request.Builder().url(ApiClient.baseUrl).post(body).build()
                ApiClient.httpClient.newCall(request).execute().use { it.isSuccessful }
            }.getOrDefault(false)
            if (uploaded) reporter?.uploadSuccess(id) else reporter?.uploadFailed(id)
        }
    }

    /** 启动上报 */
    fun startReporting() {
        // Needs initialize to have set the context; an existing reporter or a start already under
        // way makes the call a no-op.
        if (initializing || reporter != null || context == null) return
        initializing = true
        val ctx = context!!
        // Batches go in an event folder under the app's external files dir when storage is
        // mounted, else under a path built from the package name, e.g.
        // /sdcard/Android/data/com.x/files/event for package com.x; without mounted storage they
        // go under internal storage.
        val filePath = try {
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                (ctx.getExternalFilesDir(null)?.absolutePath
                    ?: StringBuilder(
                        Environment.getExternalStorageDirectory()?.absolutePath ?: "/sdcard").append(
                        "/Android/data/"
                    ).append(ctx.packageName).append("/files").toString()) + File.separator + "event"
            } else {
                ctx.filesDir.absolutePath + File.separator + "event"
            }
        } catch (_: Throwable) {
            ctx.filesDir.absolutePath
        }
        try {
            // A failure to create the folder is ignored, and DataReporter gets the path
            // regardless.
            val file = File(filePath)
            if (!file.exists()) {
                file.mkdirs()
            }
        } catch (innerEx: Exception) {
        }
        // All settings are applied after create and before start.
        reporter = DataReporter.create("event", filePath, "", this)
        reporter?.setReportCount(reportCount)
        reporter?.setExpiredTime(expiredTime)
        reporter?.setReportingInterval(reportingInterval)
        reporter?.setRetryInterval(retryInterval)
        reporter?.enableLog(logEnabled)
        reporter?.start()
        // Set only after start(), so other threads push directly only to a running reporter.
        started = true
        // 先上报安装数据
        try {
            // A record saved by reportInstall before start is sent with pushNow, ahead of open_app
            // and the queued events, and the flag is cleared only after that.
            if (isFirstAttribution() && started) {
                val saved = getAttributionData()
                if (saved != null) {
                    val json = JSONObject(saved)
                    DeviceInfo2.addDeviceFields(json)
                    val payload = DeviceInfo2.buildEventPayload("install_app", json.toString())
                    reporter?.pushNow(payload.toByteArray())
                    clearFirstAttributionFlag()
                }
            }
        } catch (_: Exception) {
        }
        // 启动事件
        try {
            // open_app carries SDK fields from DeviceInfo2 and is pushed before the events queued
            // before start.
            val json = JSONObject()
            DeviceInfo2.addSdkFields(json)
            val payload = DeviceInfo2.buildEventPayload("open_app", json.toString())
            reporter?.push(payload.toByteArray())
        } catch (_: Exception) {
        }
        // 发送队列中的事件
        synchronized(pendingEvents) {
            val queue = pendingEvents
            while (!queue.isEmpty()) {
                val item = queue.poll() ?: break
                val payload = DeviceInfo2.buildEventPayload(item.first, item.second)
                reporter?.push(payload.toByteArray())
            }
        }
    }

    /**
     * Must run before startReporting; it stores the context here and in DeviceInfo2 and restores
     * the install time and advertising id from UserPrefs.
     */
    fun initialize(context: Context, partnerId: Int, appsFlyerId: String) {
        this.context = context
        DeviceInfo2.context = context
        DeviceInfo2.appId = partnerId
        DeviceInfo2.appsFlyerId = appsFlyerId
        // 获取安装时间
        if (DeviceInfo2.installTime == 0L) {
            var installTime = synchronized(DeviceInfo2) {
                try {
                    val currCtx = DeviceInfo2.context
                    val sp = currCtx.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)
                    sp.getLong("installTimeKey", 0L)
                } catch (_: Throwable) {
                    0L
                }
            }
            if (installTime == 0L) {
                installTime = System.currentTimeMillis()
                val finalInstallTime = installTime
                synchronized(DeviceInfo2) {
                    try {
                        val currCtx = DeviceInfo2.context
                        val sp = currCtx.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)
                        val editor = sp.edit()
                        editor.putLong("installTimeKey", finalInstallTime)
                        editor.apply()
                    } catch (_: Exception) {
                    }
                }
            }
            DeviceInfo2.installTime = installTime
        }
        // 获取gaId
        if (DeviceInfo2.advertisingId == null) {
            val savedAdId = synchronized(DeviceInfo2) {
                try {
                    val currCtx = DeviceInfo2.context
                    val sp = currCtx.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)
                    sp.getString("adIdKey", null)
                } catch (_: Throwable) {
                    null
                }
            }
            DeviceInfo2.advertisingId = savedAdId
        }
        // 后台获取GAID
        if (DeviceInfo2.advertisingId == null) {
            EventBus.post { AdIdLoader.load() }
        }
    }

    companion object {
        /** 加载事件映射表 */
        @JvmStatic
        fun loadEventMap(mapPath: String, encryptKey: String) {
            // 读取文件
            val content = try {
                val sb = StringBuilder()
                BufferedReader(FileReader(File(mapPath))).use { reader ->
                    reader.forEachLine { sb.append(it) }
                }
                sb.toString()
            } catch (_: IOException) {
                // A read failure or empty content returns before the maps are touched, so the old
                // mappings stay in place.
                return
            }
            if (content.isEmpty()) return
            // 解密 hex -> AES
            val json = try {
                // The key string's bytes serve directly as the AES key, so their length must be
                // 16, 24 or 32 or init throws and the method returns.
                val keySpec = SecretKeySpec(encryptKey.toByteArray(), "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, keySpec)
                val bytes = ByteArray(content.length / 2)
                for (i in content.indices step 2) {
                    val high = content[i].digitToIntOrNull() ?: -16
                    val low = content[i + 1].digitToIntOrNull()!!
                    bytes[i / 2] = (low + high).toByte()
                }
                String(cipher.doFinal(bytes))
            } catch (_: Throwable) {
                return
            }
            if (json.isEmpty()) return
            // 定义映射表
            val eventNameMap = DeviceInfo2.eventNameMap
            val eventParamMap = DeviceInfo2.eventParamMap
            try {
                // The maps are cleared before parsing, so a malformed element stops the loop and
                // leaves only the entries added before it.
                eventNameMap.clear()
                eventParamMap.clear()
                // The text is a JSON array; in each element, the first key of "event" is the
                // source name, e.g. {"event":{"buy":"purchase"},"parameter":{"sku":"item_id"}}
                // maps buy to purchase and its sku parameter to item_id.
                val array = JSONArray(json)
                for (i in 0 until array.length()) {
                    val element = array.getJSONObject(i)
                    val eventJson = element.getJSONObject("event")
                    val fromKey = eventJson.keys().next()
                    val toValue = eventJson.getString(fromKey)
                    eventNameMap[fromKey] = toValue
                    if (element.has("parameter")) {
                        // Parameter renames are grouped under the source event name and merged
                        // into any map already stored for it.
                        val paramMap = eventParamMap.getOrPut(fromKey) { mutableMapOf() }
                        val paramJson = element.getJSONObject("parameter")
                        paramJson.keys().forEachRemaining {
                            paramMap[it] = paramJson.getString(it)
                        }
                    }
                }
            } catch (innerEx: Exception) {
            }
        }
    }
}
