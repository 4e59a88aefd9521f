/*
 * Gathers device, locale and app facts in one singleton and turns them into JSON event payloads.
 * Most facts are lazy and read once, while advertisingId, appsFlyerId, installTime and appId are
 * mutable and set from outside. buildEventPayload renames the event and its parameters through
 * eventNameMap and eventParamMap, then nests buildCommonJson's identity fields under "common".
 * context must be assigned before the methods that read it outside runCatching, or they throw.
 * getUserId and getAdvertisingId write to the "UserPrefs" preferences while holding this object's
 * lock.
 */
package analytics.device

import android.content.Context
import android.content.res.Configuration
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.edit
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.security.MessageDigest
import java.util.UUID
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object DeviceInfo2 {
    // ========== Core Fields ==========
    val deviceModel: String by lazy { DeviceInfoSupplier.deviceModel() as String }
    val manufacturer: String by lazy { DeviceInfoSupplier.manufacturer() as String }
    val osVersion: String by lazy { DeviceInfoSupplier.osVersion() as String }
    val deviceCategory: String by lazy { DeviceInfoSupplier.deviceType() as String }
    val isSimulator: Boolean by lazy { isEmulator() }
    val ramGb: Float by lazy { DeviceInfoSupplier.totalMemoryGb() as Float }
    val diskGb: Float by lazy { getStorageGb() }
    /**
     * The JvmName keeps this getter from clashing on the JVM with getScreenSize(), which would
     * otherwise have the same name.
     */
    @get:JvmName("cachedScreenSize") val screenSize: String by lazy { getScreenSize() }

    /**
     * addSdkFields truncates this with toInt(), so an offset of 5.5 hours is sent as 5.
     */
    val zoneOffset: Number by lazy { DeviceInfoSupplier.timezoneOffsetHours() as Number }
    val language: String by lazy { DeviceInfoSupplier.languageCode() as String }
    const val sdkVersion = "android_1.1.7.3"

    /**
     * Computed once from getUserId, so the id read or created on first access is reused in every
     * payload.
     */
    val customerUserId: String by lazy { getUserId() }
    /**
     * Null until getAdvertisingId runs. AdIdLoader then stores the returned string, which is ""
     * when the lookup fails.
     */
    var advertisingId: String? = null
    var appsFlyerId: String = ""
    val countryCode: String by lazy { DeviceInfoSupplier.countryCode() as String }
    var installTime: Long = 0L
    /**
     * The nullable cast accepts a null from the supplier, and that null becomes an empty version.
     */
    val appVersion: String by lazy { DeviceInfoSupplier.appVersion() as String? ?: "" }
    var appId: Int = 0
    const val platform: Int = 1

    // ========== Event Mapping Cache ==========
    val eventNameMap = mutableMapOf<String, String>()
    /**
     * Keyed by raw event name, each inner map renames parameter keys for that event.
     */
    val eventParamMap = mutableMapOf<String, MutableMap<String, String>>()

    lateinit var context: Context


    /**
     * Reads under the object lock. Any failure, including an unset context, yields null and leads
     * to a new id.
     */
    fun getUserId(): String {
        var storedId = synchronized(this) {
            runCatching {
                val prefs = context.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)
                prefs.getString("UserId", null)
            }.getOrNull()
        }

        // Generate new ID if not found
        if (storedId.isNullOrEmpty()) {
            // Hashes a random UUID with MD5 into 32 lowercase hex characters. If hashing fails,
            // the raw UUID is used instead.
            val newId = UUID.randomUUID().toString()
            val md5Id = runCatching {
                val bytes = MessageDigest.getInstance("MD5").digest(newId.toByteArray())
                bytes.joinToString("") { byte ->
                    var hex = Integer.toHexString(byte.toInt() and 0xFF)
                    // Pads single-digit bytes so each byte gives two characters, e.g. 0x0A becomes
                    // "0a" rather than "a".
                    if (hex.length == 1) "0" + hex else hex
                }
            }.getOrNull() ?: newId

            storedId = md5Id

            // Try to save
            synchronized(this) {
                // If the save fails the new id is still returned, but the next call that reaches
                // this method creates another id.
                try {
                    context.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)
                        .edit { putString("UserId", md5Id) }
                } catch (e: Exception) {
                    // Saving is best effort
                }
            }
        }
        return storedId ?: ""
    }

    /**
     * Reading these fields forces each lazy value on the first call. ram and disk are sent as
     * float gigabytes.
     */
    fun addDeviceFields(jsonObject: JSONObject) {
        jsonObject.put("device_model", deviceModel)
        jsonObject.put("device_category", deviceCategory)
        jsonObject.put("os_version", osVersion)
        jsonObject.put("manufacturer", manufacturer)
        jsonObject.put("simulator", isSimulator)
        jsonObject.put("ram", ramGb)
        jsonObject.put("disk", diskGb)
        jsonObject.put("screen_size", screenSize)
    }

    fun addSdkFields(jsonObject: JSONObject) {
        jsonObject.put("zone_offset", zoneOffset.toInt())
        jsonObject.put("language", language)
        jsonObject.put("sdk_version", sdkVersion)
    }

    /**
     * Any failure, such as eventValueJson that is not a JSON object, makes the whole result "".
     */
    fun buildEventPayload(eventName: String, eventValueJson: String?): String = runCatching {
        val root = JSONObject()

        // ========== Event Name Mapping ==========
        val mappedEventName = if (eventNameMap.isNotEmpty()) {
            // Names without an entry pass through unchanged.
            eventNameMap[eventName] ?: eventName
        } else {
            eventName
        }

        // ========== Event Value Mapping ==========
        val eventValue = when {
            eventValueJson.isNullOrEmpty() -> JSONObject()

            // Parameter mappings are looked up by the raw event name, not the mapped one.
            eventParamMap[eventName].isNullOrEmpty() -> {
                // No param mapping, use original
                JSONObject(eventValueJson)
            }

            else -> {
                // Apply parameter mapping
                val paramMap = eventParamMap[eventName]!!
                val originalJson = JSONObject(eventValueJson)
                val mappedJson = JSONObject()

                // Example: with paramMap {"price":"revenue"}, {"price":9,"sku":"a"} becomes
                // {"revenue":9,"sku":"a"}. If two keys map to one name, the key iterated last
                // wins.
                originalJson.keys().forEachRemaining { key ->
                    val mappedKey = paramMap[key] ?: key
                    mappedJson.put(mappedKey, originalJson.get(key))
                }
                mappedJson
            }
        }

        // # rawEventData
        root.put("event_name", mappedEventName)
        root.put("event_time", System.currentTimeMillis())
        // An empty or absent value leaves event_value out entirely.
        if (eventValue.length() > 0) {
            root.put("event_value", eventValue)
        }

        // # Common section
        val commonJson = buildCommonJson()
        // buildCommonJson returns a string, so it is parsed again to nest as an object rather than
        // as a quoted string.
        root.put("common", JSONObject(commonJson))

        root.toString()
    }.getOrNull() ?: ""

    /**
     * Returns the pixel size as width*height, e.g. "1080*2340", or "" when no WindowManager is
     * available.
     */
    fun getScreenSize(): String {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        return wm?.let {
            val metrics = DisplayMetrics()
            it.defaultDisplay.getMetrics(metrics)
            "${metrics.widthPixels}*${metrics.heightPixels}"
        } ?: ""
    }

    fun buildCommonJson(): String {
        val json = JSONObject()

        json.put("customer_user_id", customerUserId)
        // org.json drops a key put with null, so advertising_id is absent while no id is cached.
        json.put("advertising_id", advertisingId)
        json.put("appsflyer_id", appsFlyerId)
        json.put("country_code", countryCode)
        json.put("install_time", installTime)
        json.put("app_version", appVersion)
        json.put("app_id", appId)
        json.put("platform", platform)

        return json.toString()
    }

    /** The stored user id, which identifies this installation. */
    fun getDeviceIdentifier(): String = customerUserId

    /** Battery charge in percent. */
    fun getBatteryLevel(): Float {
        val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toFloat()
    }

    /** Package name of the store that installed the app, or "" when unknown. */
    fun getInstallerName(): String =
        context.packageManager.getInstallerPackageName(context.packageName) ?: ""

    /**
     * A single match on any of these build markers is enough to report an emulator.
     */
    fun isEmulator(): Boolean {
        return Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                Build.HARDWARE.contains("goldfish") ||
                Build.HARDWARE.contains("ranchu") ||
                Build.PRODUCT.contains("sdk") ||
                Build.PRODUCT.contains("google_sdk") ||
                Build.PRODUCT.contains("sdk_x86") ||
                Build.PRODUCT.contains("vbox86") ||
                Build.PRODUCT.contains("vbox86p")
    }

    fun getStorageGb(): Float {
        // Measures total capacity, not free space, of external storage when it is mounted,
        // otherwise of the data partition. Example: 1,000,000 blocks of 4096 bytes gives about
        // 3.81.
        val statFs = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            StatFs(Environment.getExternalStorageDirectory().absolutePath)
        } else {
            StatFs(Environment.getDataDirectory().absolutePath)
        }

        val blockSize = statFs.blockSizeLong
        val totalBlocks = statFs.blockCountLong
        return (totalBlocks * blockSize).toFloat() / (1024f * 1024f * 1024f)
    }

    fun isTablet(): Boolean {
        val config = context.resources.configuration
        // A large or bigger screen layout counts as a tablet without checking the diagonal.
        return (config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE ||
                run {
                    // Screen diagonal in inches
                    val dm = context.resources.displayMetrics
                    // Example: 1200 by 1920 pixels at 240 dpi is 5 by 8 inches, a diagonal of
                    // about 9.4, so the device counts as a tablet.
                    val x = (dm.widthPixels / dm.xdpi).toDouble().pow(2.0)
                    val y = (dm.heightPixels / dm.ydpi).toDouble().pow(2.0)
                    sqrt(y + x) >= 7.0
                }
    }

    suspend fun getAdvertisingId(): String {
        // Once an id is cached, it is returned without another lookup.
        if (advertisingId != null) return advertisingId ?: ""

        // The blocking client call runs on the IO dispatcher, and any exception becomes null.
        advertisingId = withContext(Dispatchers.IO) {
            runCatching {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // With limited ad tracking on, the id is treated as absent.
                if (info.isLimitAdTrackingEnabled) null else info.id
            }.getOrNull()
        }

        // Only a non-null id is saved under adIdKey, and nothing in this object reads that key
        // back.
        advertisingId?.let { adId ->
            synchronized(this@DeviceInfo2) {
                try {
                    val prefs = context.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)
                    prefs.edit { putString("adIdKey", adId) }
                } catch (e: Exception) {
                    // Saving is best effort
                }
            }
        }

        return advertisingId ?: ""
    }
}
