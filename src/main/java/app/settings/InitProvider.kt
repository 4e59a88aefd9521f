/*
 * Builds the app's lazily needed singletons and settings from one class, where each InitProvider
 * instance is a zero-argument factory and its id picks which value invoke returns. Nothing is
 * cached here, so every call reruns its branch: a new store, client or flow each time. Several
 * branches read values that other providers expose: 13 and 14 go through
 * ThrottleRegistry.appEnvStore, 23 through RetrofitClient.host and ThrottleRegistry.appInfo, and
 * 24 through RetrofitClient.retrofit. Those values must resolve without calling back into the same
 * id. Results are typed Any?, so callers cast them back.
 */
package app.settings

import android.app.ActivityManager
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import ads.facade.AdsSdk
import ads.adapter.base.AnalysisConfig
import ads.adapter.base.AnalyticsFacade
import app.api.repo.RetrofitClient
import app.cache.DnsCache
import privacy.consent.AppContextHolder
import app.debug.DebugLog
import app.dns.CachingDns
import app.dns.resolve.HostResolver
import interceptor.HeaderInterceptor
import interceptor.RequestInterceptor
import interceptor.ResponseInterceptor
import interceptor.RetryInterceptor
import app.kvstore.SelfAnalysisStore
import app.kvstore.KeyValueStore
import app.lifecycle.AppInfo
import app.lifecycle.ChannelConfig
import app.lifecycle.InstallInfo
import app.lifecycle.ThrottleRegistry
import app.network2.ColorApi
import app.revenue.RevenueTracker
import app.tasks.PendingTasks
import app.util.PathUtils
import com.melnelia.framework.jni.ColorJNI
import com.melnelia.mandalacolor.cache.db.entity.ColorProgressEntity
import com.melnelia.messagefcm.FcmMessageImpl
import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import netbuilder.RetrofitBuilder

class InitProvider(val id: Int) : Function0<Any?> {

    /**
     * Ids 0 to 28 each have a branch, and any other id, negative ones included, falls to the
     * analytics event at the end.
     */
    override fun invoke(): Any? = when (id) {
        // The cast throws if storageDir's value is null or not a String, and the same cast is used
        // for ids 3, 7, 8 and 12.
        0 -> KeyValueStore(KeyValueStore.storageDir.value as String, "revenue_condition")
        1 -> ColorProgressEntity.create()
        2 -> {
            ThrottleRegistry.instance()
            var fcm: FcmMessageImpl? = null
            // 通过反射创建，失败时返回 null
            try {
                val constructor = Class.forName("com.melnelia.messagefcm.FcmMessageImpl")
                    .getDeclaredConstructor()
                // Lets a non-public no-argument constructor be used.
                constructor.isAccessible = true
                // A ClassCastException here is also an Exception, so a class of the wrong type
                // yields null just like a missing one.
                fcm = constructor.newInstance() as FcmMessageImpl
            } catch (e: Exception) {
            }
            fcm
        }
        3 -> KeyValueStore(KeyValueStore.storageDir.value as String, "local_data_cache")
        4 -> try {
            val assets = AppContextHolder.appContext.assets
            // A missing folder gives a null list, which becomes an empty set, and any Throwable
            // also gives an empty set, so callers never see null.
            assets.list("init_data/images")?.toSet() ?: emptySet<String>()
        } catch (e: Throwable) {
            emptySet<String>()
        }
        5 -> {
            PendingTasks.runAll()
            Unit
        }
        6 -> {
            PendingTasks.runAll()
            Unit
        }
        7 -> KeyValueStore(KeyValueStore.storageDir.value as String, "ads_record")
        8 -> KeyValueStore(KeyValueStore.storageDir.value as String, "rating_record")
        9 -> {
            ThrottleRegistry.instance()
            val appsFlyerId: String = ColorJNI.appFlyerId()
            ThrottleRegistry.instance()
            val selfDataId: String = ColorJNI.selfDataId()
            ThrottleRegistry.instance()
            ThrottleRegistry.instance()
            // A URL saved in SelfAnalysisStore takes priority, and the JNI URL is read only when
            // none is saved.
            val selfAnalysisUrl: String = SelfAnalysisStore.shared.store.getString("self_analysis_url", null)
                ?: ColorJNI.selfDataUrl()
            AnalysisConfig(appFlyerId = appsFlyerId, selfDataId = selfDataId, selfDataUrl = selfAnalysisUrl, mintegralKey = "", mintegralId = "")
        }
        10 -> PathUtils.primaryDir.value +
            "colorwinter" +
            File.separator
        11 -> PathUtils.secondaryDir.value +
            "color" +
            File.separator
        12 -> KeyValueStore(KeyValueStore.storageDir.value as String, "appEnv")
        13 -> {
            val store = ThrottleRegistry.appEnvStore
            val storedVersion = store.value.getString("last_version", null)
            val lastVersion: String
            val isUpdate: Boolean
            // On first run no version is stored, so the current one is saved and the run still
            // counts as a version change.
            if (storedVersion == null) {
                store.value.putString("last_version", "2.0.6")
                lastVersion = "2.0.6"
                isUpdate = true
            } else {
                lastVersion = storedVersion
                // 比较当前版本与已保存版本，逐段按数字比较
                val cmp = if (storedVersion.isEmpty()) 1 else run {
                    val current = "2.0.6".split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // dropLastWhile removes only trailing empty parts, so "2.0.6." compares equal
                    // to "2.0.6".
                    val stored = storedVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val min = Math.min(current.size, stored.size)
                    for (i in 0 until min) {
                        val currentPart = try {
                            current[i].toInt()
                        } catch (e: Throwable) {
                            // A non-numeric part counts as 0, so "2.x.6" compares equal to
                            // "2.0.6".
                            0
                        }
                        val storedPart = try {
                            stored[i].toInt()
                        } catch (e: Throwable) {
                            0
                        }
                        if (currentPart != storedPart) {
                            // The first differing part decides: "2.0.10" gives 6 − 10 = −4, a
                            // change.
                            return@run currentPart - storedPart
                        }
                    }
                    // When all shared parts match, the longer string wins: "2.0" gives 3 − 2 = 1,
                    // a change, while "2.0.6" gives 0, no change.
                    current.size - stored.size
                }
                if (cmp == 0) {
                    isUpdate = false
                } else {
                    // Any difference, older or newer, counts as a change and saves the current
                    // version, so the next launch sees no change.
                    ThrottleRegistry.appEnvStore.value.putString("last_version", "2.0.6")
                    isUpdate = true
                }
            }
            val context = AppContextHolder.appContext
            val totalMemory = runCatching {
                val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)
                val info = ActivityManager.MemoryInfo()
                activityManager?.getMemoryInfo(info)
                // If the service is null, getMemoryInfo is skipped and totalMem keeps the default
                // of the fresh MemoryInfo. A thrown failure becomes 0 through getOrNull.
                info.totalMem
            }.getOrNull() ?: 0L
            AppInfo(pkName = context.packageName, lastVersion = lastVersion, versionChanged = isUpdate, memorySize = totalMemory)
        }
        14 -> {
            val store = ThrottleRegistry.appEnvStore
            var installTime = store.value.getLong("install_time", -1L)
            var isNewInstall = false
            // A missing or non-positive stored time marks a new install, and the first call saves
            // the current time so later calls read it back.
            if (installTime <= 0L) {
                installTime = System.currentTimeMillis()
                store.value.putLong("install_time", installTime)
                isNewInstall = true
            }
            // launchTime is set only while it is not positive, so every later call reuses the
            // first timestamp.
            if (ThrottleRegistry.launchTime <= 0L) {
                ThrottleRegistry.launchTime = System.currentTimeMillis()
            }
            val info = InstallInfo(installTime)
            info.isNewInstall = isNewInstall
            info.launchTime = ThrottleRegistry.launchTime
            info
        }
        15 -> ChannelConfig()
        16 -> Unit
        17 -> {
            ThrottleRegistry.instance()
            var ads: AdsSdk? = null
            // 通过反射创建，失败时返回 null
            try {
                // Loaded by name like ids 2 and 18, so the ads module stays optional.
                val constructor = Class.forName("com.melnelia.ads.AdsGooglePlay").getDeclaredConstructor()
                // Lets a non-public no-argument constructor be used, and a LinkageError thrown by
                // loading is not an Exception and would propagate.
                constructor.isAccessible = true
                ads = constructor.newInstance() as AdsSdk
            } catch (e: Exception) {
            }
            ads
        }
        18 -> {
            var ads: AdsSdk? = null
            // 通过反射创建，失败时返回 null
            try {
                val constructor = Class.forName("com.melnelia.ads.AdsMock").getDeclaredConstructor()
                constructor.isAccessible = true
                ads = constructor.newInstance() as AdsSdk
            } catch (e: Exception) {
            }
            ads
        }
        19 -> arrayOf(
            "Abigail", "Alexander", "Amelia", "Andrew", "Anna", "Anthony", "Ava", "Benjamin",
            "Charlotte", "Christopher", "Daniel", "David", "Elizabeth", "Ella", "Emily", "Emma", "Ethan",
            "Evelyn", "Gabriel", "Grace", "Hannah", "Harper", "Isabella", "Jack", "Jacob", "James",
            "Jayden", "John", "Joseph", "Joshua", "Julian", "Layla", "Liam", "Lily", "Lucas", "Luke",
            "Madison", "Mason", "Matthew", "Mia", "Michael", "Nathan", "Noah", "Nora", "Olivia", "Owen",
            "Penelope", "Samuel", "Scarlett", "Sebastian", "Sophia", "Thomas", "Victoria", "William",
            "Zachary", "Zoe", "Adam", "Audrey", "Blake", "Brianna", "Caleb", "Cameron", "Caroline", "Chloe",
            "Christian", "Claire", "Cole", "Connor", "Delilah", "Dominic", "Eleanor", "Eli", "Elijah",
            "Elliot", "Evan", "Ezra", "Finley", "Gabriel", "Genesis", "George", "Gianna", "Grace",
            "Greyson", "Hailey", "Henry", "Hudson", "Hunter", "Isabella", "Isaac", "Isla", "Ivy", "Jaxon",
            "Jeremiah", "Joesphine", "Lillian", "Logan", "Madeline", "Natalie", "Nicholas", "Sofia"
        )
        20 -> {
            val thresholds = ArrayList<Any?>()
            // The four thresholds are added in ascending order, from 0.01 to 0.1.
            thresholds.add(RevenueTracker.createDefaultConfig("ad_revenue_001", 0.01))
            thresholds.add(RevenueTracker.createDefaultConfig("ad_revenue_003", 0.03))
            thresholds.add(RevenueTracker.createDefaultConfig("ad_revenue_005", 0.05))
            thresholds.add(RevenueTracker.createDefaultConfig("ad_revenue_010", 0.1))
            thresholds
        }
        21 -> MutableSharedFlow<Any?>()
        // Debug builds target the staging host over plain http. The JVM property
        // mandalacolor.baseUrl (the local content server) replaces both.
        22 -> System.getProperty("mandalacolor.baseUrl")
            ?: if (DebugLog.logEnabled.value) "http://staging-api.example/" else "https://api.example/"
        23 -> {
            val builder = RetrofitBuilder()
            val host = RetrofitClient.host.value
            // Construction fails right away on a blank host rather than building a client with no
            // base address.
            if (host.isBlank()) {
                throw IllegalArgumentException("host can not empty")
            }
            builder.host = host
            val options = builder.httpConfig
            options.connectTimeout = 60L
            options.readTimeout = 60L
            options.writeTimeout = 60L
            val appInfo = ThrottleRegistry.appInfo()
            val headers = LinkedHashMap<String, String>()
            headers["country"] = Locale.getDefault().country
            // Country CN gives "zhcn", TW or HK gives "zhtw", and any other country sends the bare
            // language code, so en-US sends "en".
            headers["language"] =
                if (Locale.getDefault().country.equals("CN", ignoreCase = true)) "zhcn"
                else if (!Locale.getDefault().country.equals("TW", ignoreCase = true)
                    && !Locale.getDefault().country.equals("HK", ignoreCase = true)
                ) Locale.getDefault().language
                else "zhtw"
            headers["platform"] = "android"
            headers["app"] = appInfo.pkName
            headers["version"] = "2.0.6"
            ThrottleRegistry.instance()
            headers["channel"] = "gp"
            // Interceptors are added in this order (headers, request, retry with 3 and 300L, then
            // response after the DNS is set), and the builder receives them in that sequence.
            builder.addInterceptor(HeaderInterceptor(headers))
            builder.addInterceptor(RequestInterceptor())
            builder.addInterceptor(RetryInterceptor(3, 300L))
            builder.logEnabled = true
            // The resolver is built for the same host value as builder.host.
            val dns = CachingDns(HostResolver(RetrofitClient.host.value), DnsCache(10), 4)
            options.dns = dns
            builder.addInterceptor(ResponseInterceptor())
            builder.build()
        }
        // Creates the ColorApi service from the Retrofit instance built elsewhere, so it needs a
        // usable host.
        24 -> RetrofitClient.retrofit.value.create(ColorApi::class.java)
        25 -> {
            DebugLog.logEnabled.value
            23
        }
        26 -> mutableStateOf(false)
        27 -> mutableStateOf<Any?>(null)
        28 -> mutableStateOf<Any?>(null)
        else -> {
            // Every id outside 0 to 28 logs the "assistance_rating_popup" event with these fixed
            // parameters and returns Unit.
            val bundle = Bundle()
            bundle.putString("button_interaction", "later")
            bundle.putInt("save_action", 2)
            bundle.putInt("grade_assignment", 0)
            bundle.putString("style_preference", "score_guide")
            AnalyticsFacade.logEvent("assistance_rating_popup", bundle)
            Unit
        }
    }
}
