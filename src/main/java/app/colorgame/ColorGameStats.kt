/*
 * Keeps persistent usage counters for the colouring game in a KeyValueStore: lifetime counts of
 * pictures opened, finished and pressed, plus per-day counts of opens, presses and finishes. Each
 * counter has a cache field that starts at -1, or null for the paint ids, is loaded from the store
 * on first read, and is then written back on every update, so the cache and the store stay equal
 * while updates go through these methods. Each daily count is tied to the time of the first event
 * of its day. When ImageSaver.isToday rejects that time, the time becomes now and the count
 * becomes 1. Recording an open dispatches AdType.OpenPic; recording a finish dispatches
 * AdType.CompletePic and logs milestone analytics events gated by FeatureFlags day windows.
 */
package app.colorgame

import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import app.billing.BillingHolder
import com.melnelia.mandalacolor.model.ColorDetail
import app.rule.condition.EventRegistry
import app.kvstore.KeyValueStore
import newuser.FeatureFlags
import app.rule.condition.AdType
import app.image.ImageSaver

/**
 * 游戏使用情况统计
 * 1. 当天打开picture的次数
 */
object ColorGameStats {
    private const val TODAY_FIRST_PIC_FINISHED_TIME = "today_first_pic_finished_time"
    private const val TODAY_PIC_FINISHED_COUNT = "today_pic_finished_count"
    private const val TODAY_FIRST_PIC_OPENED_TIME = "today_first_pic_opened_time"
    private const val TODAY_PIC_PLAY_COUNT = "today_pic_play_count"
    private const val TODAY_FIRST_PIC_PRESS_TIME = "today_first_pic_press_time"
    private const val TODAY_PIC_PRESS_COUNT = "today_pic_press_count"

    private const val COLOR_GAME_PRESS = "color_game_press"
    private const val COLOR_GAME_PRESS_PAINT_ID_1 = "color_game_press_paint_id_1"
    private const val COLOR_GAME_PRESS_PAINT_ID_2 = "color_game_press_paint_id_2"
    private const val COLOR_GAME_PRESS_PAINT_ID_3 = "color_game_press_paint_id_3"
    private const val COLOR_GAME_PRESS_PAINT_ID_4 = "color_game_press_paint_id_4"

    private const val COLOR_GAME_OPENED = "color_game_opened"
    private const val COLOR_GAME_FINISHED = "color_game_finished"
    private const val REGION_TOTAL_TOTAL_COUNT = "region_total_total_count"

    /**
     * The store is built on the first read of prefs; the getter casts it back because the lazy is
     * typed Lazy<Any?>.
     */
    val prefsLazy: Lazy<Any?> = lazy { KeyValueStore() }
    val prefs get() = prefsLazy.value as KeyValueStore

    /** The picture of the current colouring round is finished (cleared when a round starts). */
    var gameFinished = false

    /** Start of the current colouring round (ms). */
    var gameStartMillis = 0L

    /**
     * Subscribers never get a watermark; otherwise the picture's own colorAttribute.waterMark
     * decides.
     */
    fun hasWaterMark(colorDetail: ColorDetail): Boolean {
        return if (BillingHolder.subscribed) false else colorDetail.colorAttribute.waterMark
    }

    /** 成功执行涂色事件数量 */
    val colorGamePressCount: Int
        get() {
            // -1 means not yet read. After one load the store is not read again, so changes made
            // to COLOR_GAME_PRESS outside this object are not seen until the cache is reset to -1.
            if (cachedPressCount == -1) {
                cachedPressCount = prefs.getInt(COLOR_GAME_PRESS, 0)
            }
            return cachedPressCount
        }
    val todayPicPressCount: Int
        get() {
            // No date check here: before the first press of a new day, this still returns the
            // previous day's stored count.
            if (cachedTodayPressCount == -1) {
                cachedTodayPressCount = prefs.getInt(TODAY_PIC_PRESS_COUNT, 0)
            }
            return cachedTodayPressCount

        }
    var cachedPressCount: Int = -1
    var cachedTodayPressCount: Int = -1
    var cachedFirstPressTime = -1L

    /**
     * The lifetime counter rises only while it is at most 4 and detail.paintId matches none of the
     * four stored ids. A null detail skips that part, but the daily press count below still
     * updates on every call.
     */
    fun recordPicPressed(detail: ColorDetail?) {
        if (detail != null && colorGamePressCount <= 4) {
            if (cachedPaintId1 == null) {
                cachedPaintId1 = prefs.getString(COLOR_GAME_PRESS_PAINT_ID_1, null)
            }
            // Ids are compared in order 1 to 4, and each is loaded only when its cache is null; a
            // match at any level stops the walk before the later ids are loaded. Example: id1 =
            // "a" and paintId = "a" writes nothing.
            if (cachedPaintId1 != detail.paintId) {
                if (cachedPaintId2 == null) {
                    cachedPaintId2 = prefs.getString(COLOR_GAME_PRESS_PAINT_ID_2, null)
                }
                if (cachedPaintId2 != detail.paintId) {
                    if (cachedPaintId3 == null) {
                        cachedPaintId3 = prefs.getString(COLOR_GAME_PRESS_PAINT_ID_3, null)
                    }
                    if (cachedPaintId3 != detail.paintId) {
                        if (cachedPaintId4 == null) {
                            cachedPaintId4 = prefs.getString(COLOR_GAME_PRESS_PAINT_ID_4, null)
                        }
                        if (cachedPaintId4 != detail.paintId) {
                            // The getter loads the cache before adding one; stored 3 becomes 4,
                            // and once the count is 5 the guard above stops further growth.
                            cachedPressCount = colorGamePressCount + 1
                            prefs.putInt(COLOR_GAME_PRESS, cachedPressCount)
                        }
                    }
                }
            }
        }

        // The default 0 means no press has ever been recorded, which the next check treats as the
        // start of the first day.
        if (cachedFirstPressTime == -1L) {
            cachedFirstPressTime = prefs.getLong(TODAY_FIRST_PIC_PRESS_TIME, 0)
        }
        // First press ever: the anchor becomes now and the count 1, and the early return stops the
        // increment below from making it 2.
        if (cachedFirstPressTime <= 0L) {
            cachedFirstPressTime = System.currentTimeMillis()
            prefs.putLong(TODAY_FIRST_PIC_PRESS_TIME, cachedFirstPressTime)
            cachedTodayPressCount = 1
            prefs.putInt(TODAY_PIC_PRESS_COUNT, cachedTodayPressCount)
            return
        }
        // ImageSaver.isToday decides where one day ends. Only the first press time is checked, so
        // the count covers whole days, not a rolling 24 hours.
        if (!ImageSaver.isToday(cachedFirstPressTime)) {
            cachedFirstPressTime = System.currentTimeMillis()
            prefs.putLong(TODAY_FIRST_PIC_PRESS_TIME, cachedFirstPressTime)
            cachedTodayPressCount = 1
            prefs.putInt(TODAY_PIC_PRESS_COUNT, cachedTodayPressCount)
            return
        }
        // Same day: stored 6 becomes 7.
        cachedTodayPressCount = todayPicPressCount + 1
        prefs.putInt(TODAY_PIC_PRESS_COUNT, cachedTodayPressCount)
    }

    /** 完成涂色的数量 */
    var cachedFinishedCount = -1
    val colorGameFinishedCount: Int
        get() {
            if (cachedFinishedCount == -1) {
                cachedFinishedCount = prefs.getInt(COLOR_GAME_FINISHED, 0)
            }
            return cachedFinishedCount
        }

    var cachedTodayFinishedCount: Int = -1
    var cachedFirstFinishedTime = -1L

    /**
     * The lifetime total is raised first so the milestone checks below see it; 2 stored becomes 3
     * and matches the 3-picture branches.
     */
    fun recordPicFinished() {
        cachedFinishedCount = colorGameFinishedCount + 1
        prefs.putInt(COLOR_GAME_FINISHED, cachedFinishedCount)
        if (cachedFirstFinishedTime == -1L) {
            cachedFirstFinishedTime = prefs.getLong(TODAY_FIRST_PIC_FINISHED_TIME, 0)
        }
        if (cachedFirstFinishedTime <= 0L) {
            cachedFirstFinishedTime = System.currentTimeMillis()
            prefs.putLong(TODAY_FIRST_PIC_FINISHED_TIME, cachedFirstFinishedTime)
            cachedTodayFinishedCount = 1
            prefs.putInt(TODAY_PIC_FINISHED_COUNT, cachedTodayFinishedCount)
        } else if (!ImageSaver.isToday(cachedFirstFinishedTime)) {
            cachedFirstFinishedTime = System.currentTimeMillis()
            prefs.putLong(TODAY_FIRST_PIC_FINISHED_TIME, cachedFirstFinishedTime)
            cachedTodayFinishedCount = 1
            prefs.putInt(TODAY_PIC_FINISHED_COUNT, cachedTodayFinishedCount)
        } else {
            // The count is loaded lazily only on this path; both reset paths overwrite it with 1
            // without reading it.
            if (cachedTodayFinishedCount == -1) {
                cachedTodayFinishedCount = prefs.getInt(TODAY_PIC_FINISHED_COUNT, 0)
            }
            cachedTodayFinishedCount++
            prefs.putInt(TODAY_PIC_FINISHED_COUNT, cachedTodayFinishedCount)
        }
        // Dispatched after every counter is persisted.
        EventRegistry.dispatch(AdType.CompletePic)
        // Both checks use the lifetime total, so each event fires on the call that brings the
        // total to exactly 3 or 8 inside its FeatureFlags window.
        when {
            colorGameFinishedCount == 3 && FeatureFlags.isFirstDay ->
                AnalyticsFacade.logEventWithoutBundle(
                    "activity_24h_completion_3pic",
                    AnalyticsSource.AppLifecycle
                )

            colorGameFinishedCount == 8 && FeatureFlags.isWithinThreeDays ->
                AnalyticsFacade.logEventWithoutBundle(
                    "activity_72h_completion_8pic",
                    AnalyticsSource.AppLifecycle
                )
        }

        //完成数量1张完成数量2张完成数量3张
        //完成数量4张完成数量5张完成数量7张	完成数量10张
        if (FeatureFlags.isFirstDay) {
            // This check is separate from the one above, so a third finish on the first day logs
            // both activity_24h_completion_3pic and day1_completion_3pic. Totals of 6, 8, 9 or
            // above 10 log nothing.
            when (colorGameFinishedCount) {
                1 -> {
                    AnalyticsFacade.logEventWithoutBundle(
                        "day1_completion_1pic",
                        AnalyticsSource.AppLifecycle
                    )
                }

                2 -> {
                    AnalyticsFacade.logEventWithoutBundle(
                        "day1_completion_2pic",
                        AnalyticsSource.AppLifecycle
                    )
                }

                3 -> {
                    AnalyticsFacade.logEventWithoutBundle(
                        "day1_completion_3pic",
                        AnalyticsSource.AppLifecycle
                    )
                }

                4 -> {
                    AnalyticsFacade.logEventWithoutBundle(
                        "day1_completion_4pic",
                        AnalyticsSource.AppLifecycle
                    )
                }

                5 -> {
                    AnalyticsFacade.logEventWithoutBundle(
                        "day1_completion_5pic",
                        AnalyticsSource.AppLifecycle
                    )
                }

                7 -> {
                    AnalyticsFacade.logEventWithoutBundle(
                        "day1_completion_7pic",
                        AnalyticsSource.AppLifecycle
                    )
                }

                10 -> {
                    AnalyticsFacade.logEventWithoutBundle(
                        "day1_completion_10pic",
                        AnalyticsSource.AppLifecycle
                    )
                }
            }
        }
        //第2天 累计完成数量5张完成数量7张
        if (FeatureFlags.isSecondDay) {
            // These are lifetime totals, not day-two counts: a user who reaches 5 on day one can
            // only get the 7-picture event on day two.
            when (colorGameFinishedCount) {
                5 -> {
                    AnalyticsFacade.logEventWithoutBundle(
                        "day2_cumulative_completion_5pic",
                        AnalyticsSource.AppLifecycle
                    )
                }

                7 -> {
                    AnalyticsFacade.logEventWithoutBundle(
                        "day2_cumulative_completion_7pic",
                        AnalyticsSource.AppLifecycle
                    )
                }
            }

        }

    }

    var cachedOpenedCount = -1
    val colorGameOpenedCount: Int
        get() {
            if (cachedOpenedCount == -1) {
                cachedOpenedCount = prefs.getInt(COLOR_GAME_OPENED, 0)
            }
            return cachedOpenedCount
        }

    var cachedFirstOpenedTime = -1L
    var cachedTodayPlayCount = -1

    /**
     * 点击色卡 表示打开图片
     */
    fun recordPicOpened() {
        // The lifetime open count is persisted before the OpenPic dispatch; the daily count uses
        // the same first-time scheme as finishes.
        cachedOpenedCount = colorGameOpenedCount + 1
        prefs.putInt(COLOR_GAME_OPENED, cachedOpenedCount)
        EventRegistry.dispatch(AdType.OpenPic)
        if (cachedFirstOpenedTime == -1L) {
            cachedFirstOpenedTime = prefs.getLong(TODAY_FIRST_PIC_OPENED_TIME, 0)
        }
        if (cachedFirstOpenedTime <= 0L) {
            cachedFirstOpenedTime = System.currentTimeMillis()
            prefs.putLong(TODAY_FIRST_PIC_OPENED_TIME, cachedFirstOpenedTime)
            cachedTodayPlayCount = 1
            prefs.putInt(TODAY_PIC_PLAY_COUNT, cachedTodayPlayCount)
        } else if (!ImageSaver.isToday(cachedFirstOpenedTime)) {
            cachedFirstOpenedTime = System.currentTimeMillis()
            prefs.putLong(TODAY_FIRST_PIC_OPENED_TIME, cachedFirstOpenedTime)
            cachedTodayPlayCount = 1
            prefs.putInt(TODAY_PIC_PLAY_COUNT, cachedTodayPlayCount)
        } else {
            // Only the same-day path reads the stored count; both reset paths set it to 1
            // directly.
            if (cachedTodayPlayCount == -1) {
                cachedTodayPlayCount = prefs.getInt(TODAY_PIC_PLAY_COUNT, 0)
            }
            cachedTodayPlayCount++
            prefs.putInt(TODAY_PIC_PLAY_COUNT, cachedTodayPlayCount)
        }
    }

    /** 地区信息 总计数量 */
    var cachedRegionTotalCount = -1
    /**
     * This object only reads REGION_TOTAL_TOTAL_COUNT; a missing key gives 0.
     */
    val regionTotalCount: Int
        get() {
            if (cachedRegionTotalCount == -1) {
                cachedRegionTotalCount = prefs.getInt(REGION_TOTAL_TOTAL_COUNT, 0)
            }
            return cachedRegionTotalCount
        }

    /**
     * null means not loaded. A key missing from the store leaves the cache null, so each later
     * press queries the store again.
     */
    var cachedPaintId1: String? = null

    var cachedPaintId2: String? = null

    var cachedPaintId3: String? = null

    var cachedPaintId4: String? = null
}
