/*
 * Turns lifecycle callbacks into analytics and usage bookkeeping, with the constructor's type
 * choosing one of three behaviours for every callback. Type 0 reports banner ad counters and
 * measures foreground and background spans, capped at four hours. Type 1 sets install-age flags,
 * logs retention once per calendar day and runs a polling job for new users on their first day.
 * Any other type reports the network state and adds foreground time to per-screen totals. All
 * state lives in shared singletons, and onResume stamps the times that the next onPause uses, and
 * the other way round.
 */
package app.color.loader

import ads.interstitial.AdCounters
import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dispatch2.FileUtils as DayCounter
import app.lifecycle.AppConfig
import app.rule.condition.AdType as TriggerType
import app.rule.condition.EventRegistry
import events.EventBus
import kotlinx.coroutines.launch
import network.NetworkMonitor
import newuser.FeatureFlags
import app.image.ImageSaver
import usage.AppLifecycleStateHolder

/**
 * Register one instance for each type that is wanted; an unknown type falls into the else branches
 * instead of failing.
 */
class AppLifecycleObserver(val type: Int) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                // Reports only when at least one banner was requested, so an idle session logs
                // nothing.
                if (AdCounters.getBannerTotalCount() > 0) {
                    val bundle = Bundle()
                    bundle.putInt("requests_num", AdCounters.getBannerTotalCount())
                    bundle.putInt("impressions_num", AdCounters.getBannerDisplaySuccessCount())
                    bundle.putInt("load_failure_num", AdCounters.getBannerLoadFailCount())
                    bundle.putInt("show_failure_num", AdCounters.getBannerDisplayFailCount())
                    AnalyticsFacade.logEvent("banner_stat", bundle)
                    // The success and both failure counts are zeroed after logging, so the next
                    // report covers only new events.
                    AdCounters.setBannerDisplayFailCount(0)
                    AdCounters.setBannerDisplaySuccessCount(0)
                    AdCounters.setBannerLoadFailCount(0)
                }
                val store = UserRecordStore.INSTANCE
                if (store.getLastActiveTime() > 0L) {
                    // A stored time left from the last session is reported as kind 1 with a
                    // four-hour cap, so 5 hours (18,000,000 ms) is logged as 14,400,000.
                    AdStats.logDurationStat(1, store.getLastActiveTime().coerceAtMost(14400 * 1000L).coerceAtLeast(0L))
                    // Both the cached field and the stored value are cleared so the same time is
                    // not reported again on the next create.
                    UserRecordStore.lastActiveTime = 0L
                    store.putLong("user_last_active_time", 0L)
                }
            }

            1 -> {
                val installInfo = AppConfig.installInfo()
                // The absolute value treats a clock set before the install time as elapsed time
                // too.
                val elapsed = Math.abs(System.currentTimeMillis() - installInfo.installTime)
                FeatureFlags.isFirstDay = false
                FeatureFlags.isSecondDay = false
                FeatureFlags.isWithinThreeDays = false
                // The flags nest: 30 hours (108,000,000 ms) fails the first test, so only
                // isSecondDay and isWithinThreeDays become true, while anything past 72 hours
                // leaves all three false.
                if (elapsed <= 86400 * 1000L) {
                    FeatureFlags.isFirstDay = true
                    FeatureFlags.isSecondDay = true
                    FeatureFlags.isWithinThreeDays = true
                } else if (elapsed <= 172800 * 1000L) {
                    FeatureFlags.isSecondDay = true
                    FeatureFlags.isWithinThreeDays = true
                } else if (elapsed <= 259200 * 1000L) {
                    FeatureFlags.isWithinThreeDays = true
                }
                // The job runs only while the first-day user has under 1,800,000 ms (30 minutes)
                // of active time and no job is already running.
                if (FeatureFlags.isFirstDay && UserRecordStore.INSTANCE.getNewUserActiveTime() < 1800000 && FeatureFlags.adJob == null) {
                    FeatureFlags.adJob = EventBus.launch { SessionPollJob.run(this) }
                }

                val store = UserRecordStore.INSTANCE
                // -1 marks a cached value that is not loaded yet, so the stored value is read only
                // once per process.
                if (UserRecordStore.todayFirstIntoTime == -1L) {
                    UserRecordStore.todayFirstIntoTime = store.getLong("today_first_into_time", 0L)
                }
                val firstIntoTime = UserRecordStore.todayFirstIntoTime
                // The first entry ever just stores the time; the retention checks below still run
                // for it.
                if (firstIntoTime <= 0L) {
                    val now = System.currentTimeMillis()
                    UserRecordStore.todayFirstIntoTime = now
                    store.putLong("today_first_into_time", now)
                } else {
                    // A second create on the same day dispatches the trigger and returns early, so
                    // retention is evaluated at most once per day.
                    if (ImageSaver.isToday(firstIntoTime)) {
                        EventRegistry.dispatch(TriggerType.InstallDay)
                        return
                    }
                    val now = System.currentTimeMillis()
                    UserRecordStore.todayFirstIntoTime = now
                    store.putLong("today_first_into_time", now)
                }

                // Day number since install, starting at 1 on the install day
                val day = DayCounter.daysBetween(AppConfig.installInfo().installTime, System.currentTimeMillis()) + 1
                // Days 2 to 4 log only if the stored day is the previous one. For example, a user
                // who skips day 2 logs nothing on day 3, and days 5 and 6 never log.
                if (day == 1) {
                    store.setIntoAppDay(1)
                } else if (day == 2 && store.getIntoAppDay() == 1) {
                    store.setIntoAppDay(2)
                    AnalyticsFacade.logEventWithoutBundle("retention_2", AnalyticsSource.AppLifecycle)
                } else if (day == 3 && store.getIntoAppDay() == 2) {
                    store.setIntoAppDay(3)
                    AnalyticsFacade.logEventWithoutBundle("retention_3", AnalyticsSource.AppLifecycle)
                } else if (day == 4 && store.getIntoAppDay() == 3) {
                    store.setIntoAppDay(4)
                    AnalyticsFacade.logEventWithoutBundle("retention_4", AnalyticsSource.AppLifecycle)
                } else if (day in 7 until 14) {
                    store.setIntoAppDay(7)
                    AnalyticsFacade.logEventWithoutBundle("retention_7", AnalyticsSource.AppLifecycle)
                } else if (day in 14 until 30) {
                    store.setIntoAppDay(14)
                    AnalyticsFacade.logEventWithoutBundle("retention_14", AnalyticsSource.AppLifecycle)
                } else if (day in 30 until 90) {
                    store.setIntoAppDay(30)
                    AnalyticsFacade.logEventWithoutBundle("retention_30", AnalyticsSource.AppLifecycle)
                }
                // Reached on every path that does not return early, so InstallDay is dispatched
                // exactly once per onCreate of this type.
                EventRegistry.dispatch(TriggerType.InstallDay)
            }

            else -> {
                // Reported access code derived from the network type's ordinal
                var internetAccess = 4
                // Maps the ordinal to a reported code. Ordinal 4 gives 2, ordinal 1 keeps the
                // default 4, and 2, 6 and 7 all give 5.
                when (NetworkMonitor.currentNetworkType().ordinal) {
                    0 -> internetAccess = 6
                    1 -> {}
                    2, 6, 7 -> internetAccess = 5
                    3 -> internetAccess = 1
                    4 -> internetAccess = 2
                    5 -> internetAccess = 3
                    else -> throw NoWhenBranchMatchedException()
                }
                val bundle = Bundle()
                bundle.putInt("internet_access", internetAccess)
                AnalyticsFacade.logEvent("app_network_status", bundle)
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                // Stamps the pause time so the next onResume can measure how long the app stayed
                // paused.
                AdStats.lastReportTime = System.currentTimeMillis()
                val tag = AdStats.lastReportTime
                val end = AdStats.adEndTime
                // A zero end time means no onResume has stamped a start, so there is no foreground
                // span to measure.
                if (end != 0L) {
                    // Resumed at 1,000,000 and paused at 1,600,000, the span is 600,000 ms;
                    // negative clock jumps become 0.
                    val duration = (tag - end).coerceAtMost(14400 * 1000L).coerceAtLeast(0L)
                    AdStats.eventLogger?.cancel(null)
                    AdStats.eventLogger = null

                    // The span is taken off the stored active time and floored at zero, so a
                    // stored 900,000 becomes 300,000.
                    UserRecordStore.lastActiveTime = (UserRecordStore.INSTANCE.getLastActiveTime() - duration).coerceAtLeast(0L)
                    UserRecordStore.INSTANCE.putLong("user_last_active_time", UserRecordStore.lastActiveTime)

                    AdStats.logDurationStat(1, duration)
                    // Clearing the start keeps a repeated pause from counting the same span twice.
                    AdStats.adEndTime = 0L
                }
            }

            1 -> {
                // If no resume stamp exists, the start is set to now so the added active time is
                // zero instead of the full epoch time.
                if (FeatureFlags.resumeTime <= 0L) {
                    FeatureFlags.resumeTime = System.currentTimeMillis()
                }
                UserRecordStore.INSTANCE.addActiveTime(System.currentTimeMillis() - FeatureFlags.resumeTime)
                // The poll job stops while paused; onResume starts a new one if the user still
                // qualifies.
                FeatureFlags.adJob?.cancel(null)
                FeatureFlags.adJob = null
                // Uses the active time just updated above, so this session already counts toward
                // the 30-minute limit.
                if (FeatureFlags.isFirstDay && UserRecordStore.INSTANCE.getNewUserActiveTime() < 1800000) {
                    FeatureFlags.requestAd()
                }
            }

            else -> {
                AppLifecycleStateHolder.isForeground = false
                // A zero start means the time was already counted or no resume happened.
                if (AppLifecycleStateHolder.foregroundSince != 0L) {
                    val duration = (System.currentTimeMillis() - AppLifecycleStateHolder.foregroundSince).coerceAtLeast(0L)
                    if (AppLifecycleStateHolder.inSplash) {
                        // The flags are checked independently, so when several are set the same
                        // span is added to each matching total.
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
                    // Reset so a second pause without a resume adds nothing.
                    AppLifecycleStateHolder.foregroundSince = 0L
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                // The resume time also serves as the start that onPause subtracts from.
                AdStats.adEndTime = System.currentTimeMillis()
                val end = AdStats.adEndTime
                val last = AdStats.lastReportTime
                // A nonzero pause stamp means a background span ended here, and it is logged as
                // kind 0 with the same four-hour cap.
                if (last != 0L) {
                    val duration = (end - last).coerceAtMost(14400 * 1000L).coerceAtLeast(0L)
                    AdStats.logDurationStat(0, duration)
                    AdStats.lastReportTime = 0L
                }

                // Any earlier job is cancelled before a new one starts, so at most one runs
                // through this field.
                AdStats.eventLogger?.cancel(null)
                AdStats.eventLogger = EventBus.launch { UserActiveTimeJob.run(this) }
            }

            1 -> {
                // Sets the start that onPause subtracts to add active time.
                FeatureFlags.resumeTime = System.currentTimeMillis()
                if (FeatureFlags.isFirstDay && UserRecordStore.INSTANCE.getNewUserActiveTime() < 1800000 && FeatureFlags.adJob == null) {
                    FeatureFlags.adJob = EventBus.launch { SessionPollJob.run(this) }
                }
            }

            else -> {
                // The stamp is the start of the foreground span that onPause splits into the
                // per-screen totals.
                AppLifecycleStateHolder.isForeground = true
                AppLifecycleStateHolder.foregroundSince = System.currentTimeMillis()
            }
        }
    }
}
