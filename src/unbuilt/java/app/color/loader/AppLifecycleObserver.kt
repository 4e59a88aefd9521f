package app.color.loader

import ads.interstitial.AdCounters
import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import calendar.DayCounter
import dispatch.DispatchersHolder
import errors.IllegalApiStateException
import install.InstallInfoProvider
import jobs.EventBus
import network.NetworkMonitor
import newuser.FeatureFlags
import registry.EventRegistry
import time.TimeUtils
import trigger.TriggerType
import usage.AppLifecycleStateHolder

/**
 * type selects one of three behaviours in every callback: 0, 1, or any other value.
 */
class AppLifecycleObserver(val type: Int) : DefaultLifecycleObserver {
    override fun IlLL1ILilL(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                // Reports only when at least one request was counted, then zeroes the counters so
                // the next report starts fresh.
                if (AdCounters.getRequestCount() > 0) {
                    val bundle = Bundle()
                    bundle.putInt("requests_num", AdCounters.getRequestCount())
                    bundle.putInt("impressions_num", AdCounters.getImpressionCount())
                    bundle.putInt("load_failure_num", AdCounters.getLoadFailureCount())
                    bundle.putInt("show_failure_num", AdCounters.getShowFailureCount())
                    AnalyticsFacade.logEvent("banner_stat", bundle, null, 12)
                    AdCounters.setRequestCount(0)
                    AdCounters.setImpressionCount(0)
                    AdCounters.setLoadFailureCount(0)
                }
                val store = UserRecordStore.INSTANCE
                if (store.getLastActiveTime() > 0L) {
                    // Clamped to 0..14,400,000 ms, i.e. at most four hours.
                    MetricEvent.logDurationStat(1, store.getLastActiveTime().coerceAtMost(14400 * 1000L).coerceAtLeast(0L))
                    // Clears both the in-memory and the stored value so the same time is not
                    // reported twice.
                    UserRecordStore.lastActiveTime = 0L
                    store.putLong("user_last_active_time", 0L)
                }
            }

            1 -> {
                val installInfo = InstallInfoProvider.getInstallInfo()
                // abs keeps the elapsed time positive even when the clock reads earlier than the
                // install time.
                val elapsed = Math.abs(System.currentTimeMillis() - installInfo.installTime)
                // Flags are cleared first and rebuilt from the elapsed time. The windows nest:
                // within one day sets all three, and within two days sets two.
                FeatureFlags.showBanner = false
                FeatureFlags.withinTwoDays = false
                FeatureFlags.withinThreeDays = false
                if (elapsed <= 86400 * 1000L) {
                    FeatureFlags.showBanner = true
                    FeatureFlags.withinTwoDays = true
                    FeatureFlags.withinThreeDays = true
                } else if (elapsed <= 172800 * 1000L) {
                    FeatureFlags.withinTwoDays = true
                    FeatureFlags.withinThreeDays = true
                } else if (elapsed <= 259200 * 1000L) {
                    FeatureFlags.withinThreeDays = true
                }
                // 1,800,000 ms is 30 minutes. The null check keeps a second poll job from
                // starting.
                if (FeatureFlags.showBanner && UserRecordStore.INSTANCE.getNewUserActiveTime() < 1800000 && FeatureFlags.adJob == null) {
                    FeatureFlags.adJob = EventBus.launch(DispatchersHolder.scope, SessionPollJob(2, null))
                }

                val store = UserRecordStore.INSTANCE
                // -1 means not yet loaded, so the store is read once per process.
                if (UserRecordStore.todayFirstIntoTime == -1L) {
                    UserRecordStore.todayFirstIntoTime = store.getLong("today_first_into_time", 0L)
                }
                val firstIntoTime = UserRecordStore.todayFirstIntoTime
                if (firstIntoTime <= 0L) {
                    val now = System.currentTimeMillis()
                    UserRecordStore.todayFirstIntoTime = now
                    store.putLong("today_first_into_time", now)
                } else {
                    // A first entry already stamped today ends here, so the retention steps below
                    // run at most once per day.
                    if (TimeUtils.isToday(firstIntoTime)) {
                        EventRegistry.trigger(TriggerType.InstallDay)
                        return
                    }
                    val now = System.currentTimeMillis()
                    UserRecordStore.todayFirstIntoTime = now
                    store.putLong("today_first_into_time", now)
                }

                // Day number since install, starting at 1 on the install day
                val day = DayCounter.daysBetween(InstallInfoProvider.getInstallInfo().installTime, System.currentTimeMillis()) + 1
                // Days 2 to 4 report only if the previous day's step was stored. Days 5, 6 and 90
                // or more report nothing.
                if (day == 1) {
                    store.setRetentionDay(1)
                } else if (day == 2 && store.getRetentionDay() == 1) {
                    store.setRetentionDay(2)
                    AnalyticsFacade.trackEvent("retention_2", 4, AnalyticsSource.AppLifecycle)
                } else if (day == 3 && store.getRetentionDay() == 2) {
                    store.setRetentionDay(3)
                    AnalyticsFacade.trackEvent("retention_3", 4, AnalyticsSource.AppLifecycle)
                } else if (day == 4 && store.getRetentionDay() == 3) {
                    store.setRetentionDay(4)
                    AnalyticsFacade.trackEvent("retention_4", 4, AnalyticsSource.AppLifecycle)
                } else if (day in 7 until 14) {
                    store.setRetentionDay(7)
                    AnalyticsFacade.trackEvent("retention_7", 4, AnalyticsSource.AppLifecycle)
                } else if (day in 14 until 30) {
                    store.setRetentionDay(14)
                    AnalyticsFacade.trackEvent("retention_14", 4, AnalyticsSource.AppLifecycle)
                } else if (day in 30 until 90) {
                    store.setRetentionDay(30)
                    AnalyticsFacade.trackEvent("retention_30", 4, AnalyticsSource.AppLifecycle)
                }
                EventRegistry.trigger(TriggerType.InstallDay)
            }

            else -> {
                // Reported access code derived from the network type's ordinal
                var internetAccess = 4
                // For example, ordinal 0 reports 6 and ordinal 1 keeps the default 4. An ordinal
                // above 7 throws.
                when (NetworkMonitor.currentNetworkType().ordinal) {
                    0 -> internetAccess = 6
                    1 -> {}
                    2, 6, 7 -> internetAccess = 5
                    3 -> internetAccess = 1
                    4 -> internetAccess = 2
                    5 -> internetAccess = 3
                    else -> throw IllegalApiStateException(0)
                }
                val bundle = Bundle()
                bundle.putInt("internet_access", internetAccess)
                AnalyticsFacade.logEvent("app_network_status", bundle, null, 12)
            }
        }
    }

    override fun iLIIL1IiL1i(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                // Marks the start of a new span. The gap since adEndTime is taken back out of the
                // stored active time and reported on its own.
                MetricEvent.lastReportTime = System.currentTimeMillis()
                val tag = MetricEvent.lastReportTime
                val end = MetricEvent.adEndTime
                if (end != 0L) {
                    val duration = (tag - end).coerceAtMost(14400 * 1000L).coerceAtLeast(0L)
                    MetricEvent.eventLogger?.cancel(null)
                    MetricEvent.eventLogger = null

                    // Never goes below zero.
                    UserRecordStore.lastActiveTime = (UserRecordStore.INSTANCE.getLastActiveTime() - duration).coerceAtLeast(0L)
                    UserRecordStore.INSTANCE.putLong("user_last_active_time", UserRecordStore.lastActiveTime)

                    MetricEvent.logDurationStat(1, duration)
                    MetricEvent.adEndTime = 0L
                }
            }

            1 -> {
                // With no earlier resume time, the active time added below is zero.
                if (FeatureFlags.resumeTime <= 0L) {
                    FeatureFlags.resumeTime = System.currentTimeMillis()
                }
                UserRecordStore.INSTANCE.addActiveTime(System.currentTimeMillis() - FeatureFlags.resumeTime)
                // The poll job is cancelled before a direct ad request, so the two never overlap.
                FeatureFlags.adJob?.cancel(null)
                FeatureFlags.adJob = null
                if (FeatureFlags.showBanner && UserRecordStore.INSTANCE.getNewUserActiveTime() < 1800000) {
                    FeatureFlags.requestAd()
                }
            }

            else -> {
                AppLifecycleStateHolder.isForeground = true
                AppLifecycleStateHolder.foregroundSince = System.currentTimeMillis()
            }
        }
    }

    override fun iLlll1lIIL(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                // Logs the span since lastReportTime, then zeroes it so the span is counted once.
                MetricEvent.adEndTime = System.currentTimeMillis()
                val end = MetricEvent.adEndTime
                val last = MetricEvent.lastReportTime
                if (last != 0L) {
                    val duration = (end - last).coerceAtMost(14400 * 1000L).coerceAtLeast(0L)
                    MetricEvent.logDurationStat(0, duration)
                    MetricEvent.lastReportTime = 0L
                }

                // Any running logger is cancelled before a new one starts, so only one is active.
                MetricEvent.eventLogger?.cancel(null)
                MetricEvent.eventLogger = EventBus.launch(DispatchersHolder.scope, UserActiveTimeJob(2, null))
            }

            1 -> {
                // This is the start time that the other callback measures active time from.
                FeatureFlags.resumeTime = System.currentTimeMillis()
                if (FeatureFlags.showBanner && UserRecordStore.INSTANCE.getNewUserActiveTime() < 1800000 && FeatureFlags.adJob == null) {
                    FeatureFlags.adJob = EventBus.launch(DispatchersHolder.scope, SessionPollJob(2, null))
                }
            }

            else -> {
                AppLifecycleStateHolder.isForeground = false
                // 0 means no open foreground span. The duration is added to every screen flag that
                // is set, and then the span is closed.
                if (AppLifecycleStateHolder.foregroundSince != 0L) {
                    val duration = (System.currentTimeMillis() - AppLifecycleStateHolder.foregroundSince).coerceAtLeast(0L)
                    if (AppLifecycleStateHolder.inSplash) {
                        AppLifecycleStateHolder.splashMs += duration
                    }
                    if (AppLifecycleStateHolder.inHome) {
                        AppLifecycleStateHolder.homeMs += duration
                    }
                    if (AppLifecycleStateHolder.inEditor) {
                        AppLifecycleStateHolder.editorMs += duration
                    }
                    if (AppLifecycleStateHolder.inGallery) {
                        AppLifecycleStateHolder.galleryMs += duration
                    }
                    if (AppLifecycleStateHolder.inSettings) {
                        AppLifecycleStateHolder.settingsMs += duration
                    }
                    if (AppLifecycleStateHolder.inPaint) {
                        AppLifecycleStateHolder.paintMs += duration
                    }
                    AppLifecycleStateHolder.foregroundSince = 0L
                }
            }
        }
    }
}
