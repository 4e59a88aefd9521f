package app.config

import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as ConfigSnapshot
import privacy.consent.AppContextHolder
import app.debug.DebugLog

// Shared callback for several interfaces; [mode] selects the target of [get]
// Only the remote-config role (OnCompleteListener) is built: the other roles belong to SDK code
// (applovin, yandex, bidmachine, transport internals) that is not on the classpath; they are kept
// below in a comment.
class ConfigSyncCallback(
    val nextRequestMs: Long,
    val source: Any,
    val mode: Int,
) : OnCompleteListener<Boolean> {

    /**
     * Takes the same fields with source first, so callers can pass the arguments in either order.
     */
    constructor(source: Any, nextRequestMs: Long, mode: Int) : this(nextRequestMs, source, mode)

    /**
     * Each override casts source, and any parameter, to the type it needs; a mismatch throws
     * ClassCastException.
     */
    override fun onComplete(task: Task<Boolean>) {
        val config = source as ConfigSnapshot
        val initMs = nextRequestMs
        if (task.isSuccessful) {
            // An empty remote string means the key is unset, so the cached entry is removed rather
            // than storing getBoolean's result.
            if (config.getString("recommend_enable").isNotEmpty()) {
                config.getBoolean("recommend_enable")
            } else {
                null
            }?.also {
                RegistryCache.getLazyHolder().putBoolean("recommend_enable", it)
            } ?: run {
                RegistryCache.getLazyHolder().remove("recommend_enable")
            }
            if (config.getString("user_guide_enable").isNotEmpty()) {
                config.getBoolean("user_guide_enable")
            } else {
                null
            }?.also {
                RegistryCache.getLazyHolder().putBoolean("user_guide_enable", it)
            } ?: run {
                RegistryCache.getLazyHolder().remove("user_guide_enable")
            }

            if (config.getString("foryou_to_new_logic_enable").isNotEmpty()) {
                config.getBoolean("foryou_to_new_logic_enable")
            } else {
                null
            }?.also {
                // Cached under a different key than the remote one.
                RegistryCache.getLazyHolder().putBoolean("for_you_to_new_enable", it)
            } ?: run {
                RegistryCache.getLazyHolder().remove("for_you_to_new_enable")
            }


            if (config.getString("interstitial_ad_resume_trigger").isNotEmpty()) {
                config.getBoolean("interstitial_ad_resume_trigger")
            } else {
                null
            }?.also {
                // Also cached under a different key, "inter_resume_ads".
                RegistryCache.getLazyHolder().putBoolean("inter_resume_ads", it)
            } ?: run {
                RegistryCache.getLazyHolder().remove("inter_resume_ads")
            }
        }
        // Runs on failure too. The cached values stay as they were, but the cache is still marked
        // initialized and notified.
        RegistryCache.initialized = true
        RegistryCache.debugFlag = task.isSuccessful
        RegistryCache.notifyAndClear()
        val strBuilder = StringBuilder()
        if (RegistryCache.debugFlag) {
            strBuilder.append("获取成功：")
        } else {
            strBuilder.append("获取失败：")
        }
        if (config.all.isEmpty()) {
            strBuilder.append("NULL")
        } else {
            val m = config.all
            for ((key, value) in m) {
                // Entries whose source is 0 are logged with an empty value.
                val fbString =
                    if (value.source == 0) "" else value.asString()
                strBuilder.append("$key:$fbString").append("\n")
            }
        }
        DebugLog.appendLogLine(strBuilder.toString())
        // Elapsed time is measured from nextRequestMs, which holds the fetch start time in this
        // role.
        val elapsed = AppContextHolder.convertDuration(
            3,
            System.currentTimeMillis() - initMs,
            0L
        )
        val bundle = Bundle().apply { putLong("time", elapsed) }
        AnalyticsFacade.logEvent(
            name = "firebase_remote_time",
            eventData = bundle,
            behavior = AnalyticsSource.ActivityLifecycle
        )
    }
/*

    override fun get(): Any? {
        return when (mode) {
            5 -> {
                il1I1IlL11_2.iilLiILi(
                    source as il1I1IlL11_2,
                    nextRequestMs
                )
            }

            else -> {
                IiIIL11IIlL1l_2.IlLL11iiiIlLL(source as IiIIL11IIlL1l_2, nextRequestMs)
            }
        }
    }

    override fun apply(param1: Any?): Any? {
        // Upsert: update the row for this backend and priority, and insert a new one only when no
        // row matched.
        val db = param1 as SQLiteDatabase
        val values = ContentValues()
        values.put("next_request_ms", nextRequestMs)
        // The where clause takes the priority as a string argument.
        val stripped =
            BottomBarLambda.priority((source as LayoutCompose).bottomButton)
                .toString()
        val card =
            db.update(
                "transport_contexts",
                values,
                "backend_name = ? and priority = ?",
                arrayOf(source.backendName, stripped)
            )
        if (card < 1) {
            values.put("backend_name", source.backendName)
            values.put("priority", BottomBarLambda.priority(source.bottomButton))
            db.insert("transport_contexts", null, values)
        }
        return null
    }

    override fun shouldEvictSample(samples: Deque<SlidingWeightedAverageBandwidthStatistic.Sample>): Boolean {
        return SlidingWeightedAverageBandwidthStatistic.i1lLLiILI(
            nextRequestMs,
            source as Clock,
            samples
        )

    }

    override fun a(param1: Any?) {
        r0.Ill1L1lILi1(source as s0.a, nextRequestMs, param1 as s0)
    }

    override fun invoke(param1: Any?) {
        tw.iilLiILi(source as ub.a, nextRequestMs, param1 as ub)
    }
*/
}
