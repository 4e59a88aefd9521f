/*
 * Maps an integer id to a zero-argument producer: each invoke call runs the one branch chosen by
 * that id and returns its result, or Unit for branches that only cause side effects. Some branches
 * build fresh objects or values, others measure storage, load classes by name through reflection,
 * or bump shared counters and stores. Nothing is cached, so every call repeats the work and any
 * side effects.
 */
package app.debug

import ads.adapter.base.AttributionTracker
import ads.interstitial.AdCounters
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import androidx.compose.runtime.mutableStateOf
import app.cache2.DiskCache
import app.cache2.FileCache
import app.color.loader.UserRecordStore
import app.kvstore.KeyValueStore
import app.colorgame.ColorGameStats
import app.colorgame.HintManager
import privacy.consent.AppContextHolder as ContextHolder
import java.io.File
import app.lifecycle.AppConfig
import app.premium.subscribe.getLazyIntOne
import app.revenue.RevenueTracker
import screen.ScreenUtils

/**
 * The id is fixed at construction; any id outside 0–28, negatives included, falls through to the
 * else branch.
 */
internal class ServiceFactory(private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> return KeyValueStore("debug_record")
            // Total storage size in bytes: external storage when mounted, otherwise the data partition.
            1 -> return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                try {
                    val sf = StatFs(Environment.getExternalStorageDirectory().path)
                    // Total bytes are block size times block count, e.g. 4096 × 1,000,000 =
                    // 4,096,000,000; any throwable yields 0L instead.
                    sf.blockSizeLong * sf.blockCountLong
                } catch (e: Throwable) {
                    0L
                }
            } else {
                try {
                    val sf = StatFs(Environment.getDataDirectory().path)
                    sf.blockSizeLong * sf.blockCountLong
                } catch (e: Throwable) {
                    0L
                }
            }
            2 -> {
                val context = ContextHolder.appContext
                // Prefers the external cache directory, throwing IllegalStateException only when
                // both it and the internal cache directory are null.
                val baseDir =
                    context.externalCacheDir ?: context.cacheDir
                    ?: throw IllegalStateException("cacheDir == null")
                // Creates the base directory if absent; the image_cache File is only named here,
                // not created on disk.
                baseDir.mkdirs()
                return File(baseDir, "image_cache")
            }
            3 -> return FileCache()
            4 -> return DiskCache()
            5 -> {
                // AppConfig is obtained before the reflective load; if the class is missing or its
                // no-argument constructor fails, null is returned.
                AppConfig.getInstance()
                return try {
                    Class.forName("com.melnelia.billingGooglePlay.BillingGooglePlay")
                        .getDeclaredConstructor()
                        .apply { isAccessible = true }
                        .newInstance()
                } catch (e: Exception) {
                    null
                }
            }
            6 -> return Unit
            7 -> return Unit
            8 -> {
                AppConfig.getInstance()
                return try {
                    // The as? cast also yields null when the loaded instance is not an
                    // AttributionTracker, matching the load-failure result.
                    Class.forName("com.melnelia.analysis.AnalysisImpl").getDeclaredConstructor()
                        .apply { isAccessible = true }
                        .newInstance() as?AttributionTracker
                } catch (e: Exception) {
                    null
                }
            }
            9 -> return listOf(1, 2, 4, 8, 16, 32, 64)
            10 -> return KeyValueStore("video_record")
            11 -> return mutableListOf<Any?>()
            // Integer division truncates: a width of 1080 gives 360, and 1081 also gives 360.
            12 -> return ScreenUtils.screenWidth / 3
            13 -> return getLazyIntOne()
            14 -> return mutableStateOf(true)
            15 -> return null
            16 -> return RevenueTracker.trackRevenue(
                adBundle = Bundle(),
                adUnit = "",
                adSource = "Facebook",
                adValue = 0.005,
                type = "BANNER"
            )
            // Ten minutes in milliseconds is 600,000; the next two branches add 3,600,000 (one
            // hour) and 14,400,000 (four hours).
            17 -> return UserRecordStore.INSTANCE.addActiveTime(10L * 60L * 1_000L)
            18 -> return UserRecordStore.INSTANCE.addActiveTime(60L * 60L * 1_000L)
            19 -> return UserRecordStore.INSTANCE.addActiveTime(4L * 60L * 60L * 1_000L)
            20 -> return ColorGameStats.recordPicOpened()
            // repeat returns Unit, so every ten-call branch returns Unit rather than a count.
            21 -> return repeat(10) { ColorGameStats.recordPicOpened() }
            22 -> return ColorGameStats.recordPicFinished()
            23 -> return repeat(10) { ColorGameStats.recordPicFinished() }
            24 -> return AdCounters.recordRewardAdShown()
            25 -> return repeat(10) { AdCounters.recordRewardAdShown() }
            26 -> return AdCounters.recordInterstitialShown()
            27 -> return repeat(10) { AdCounters.recordInterstitialShown() }
            // The else branch below consumes five hints for every id not matched above.
            28 -> return HintManager.consumeHint()
            else -> return repeat(5) { HintManager.consumeHint() }
        }
    }
}
