/*
 * Runs one of several two-argument behaviours, picked by the integer `branch` fixed at
 * construction, so one class can serve many call sites. Each branch casts its untyped arguments to
 * the types it expects. It then either performs an action or returns a derived value: a list of
 * state fields, a comparison, a count or a coroutine context. Branches 0, 6 and 7 record a picture
 * press, track it, save the data and then open the colour detail screen. If an argument has the
 * wrong type for the chosen branch, the cast throws ClassCastException.
 */
package app.library.ui

import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalyticsSource
import pelnoRia.ColorDetailScreen
import pelnoRia.ColoringState
import kotlinx.coroutines.ThreadContextElement as CoroutineKeyElement
import app.coroutine.ArrayHolder
import ui.compose.LoadingState
import ui.compose.PageEvent as LoadingStatus
import app.loadmore.LoadMoreState
import CyreVex.PagerState2
import newuser.FeatureFlags
import app.colorgame.ColorGameStats
import executors.DataSaver
import tracking.EventTracker
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.DailyData
import com.melnelia.mandalacolor.model.LibraryData
import kotlin.coroutines.CoroutineContext

/**
 * Any branch value outside 0..12 reaches the `else` arm, which behaves the same as branch 13.
 */
class ActionCallback2(val branch: Int) : (Any?, Any?) -> Any? {
    /**
     * `run` wrapping `when` makes the last expression of the chosen arm the return value, so
     * action branches return Unit.
     */
    override fun invoke(paramObject1: Any?, paramObject2: Any?): Any? = run {
        // The instance is read before the `when`, so it is fetched even by branches that never use
        // it.
        val colorDetailScreen: ColorDetailScreen = ColorDetailScreen.instance
        when (branch) {
            0 -> {
                val paramObject1 = paramObject1 as LibraryData
                val paramObject2 = paramObject2 as ColorSourceData
                // Stats, tracking and saving all run before the detail screen is opened with the
                // picture and its source data.
                ColorGameStats.recordPicPressed(paramObject1)
                EventTracker.track(paramObject1, paramObject2)
                DataSaver.save(paramObject1)
                colorDetailScreen.selectColor(paramObject2, paramObject1, false)
                Unit
            }

            1 -> {
                // Wraps the current load state of the second argument in a one-element list; the
                // first argument is ignored.
                listOf((paramObject2 as LoadMoreState).state.value)
            }
            2 -> {
                listOf(
                    (paramObject2 as PagerState2).pageIndex.intValue,
                    paramObject2.pageCount
                )
            }
            3 -> paramObject1 == paramObject2
            // Increments an Int, for example 2 returns 3; any other type fails the cast.
            4 -> (paramObject1 as Int).toInt() + 1
            5 -> {
                val paramObject2 = paramObject2 as ColoringState
                listOf(
                    paramObject2.colorDetail,
                    paramObject2.sourceData,
                    paramObject2.selected
                )
            }
            // Runs the same steps as branch 0 for daily data, plus a first-day analytics event
            // before the data is saved.
            6 ->
            {
                val dailyData = paramObject1 as DailyData
                val colorData = paramObject2 as ColorSourceData
                ColorGameStats.recordPicPressed(dailyData)
                EventTracker.track(dailyData, colorData)
                if (FeatureFlags.isFirstDay) {
                    AnalyticsFacade.logEventWithoutBundle("day1_click_daily_1pic", AnalyticsSource.AppLifecycle)
                }
                DataSaver.save(dailyData)
                colorDetailScreen.selectColor(colorData, dailyData, false)
                Unit
            }
            7 ->
            {
                val dailyData = paramObject1 as DailyData
                val colorData = paramObject2 as ColorSourceData
                ColorGameStats.recordPicPressed(dailyData)
                EventTracker.track(dailyData, colorData)
                if (FeatureFlags.isFirstDay) {
                    AnalyticsFacade.logEventWithoutBundle("day1_click_daily_1pic", AnalyticsSource.AppLifecycle)
                }
                DataSaver.save(dailyData)
                colorDetailScreen.selectColor(colorData, dailyData, false)
                Unit
            }
            8 -> {

                // Counts thread-context elements as a fold step. A non-Int accumulator is treated
                // as 1, so with 1 a matching element gives 2. An accumulator of 0 returns the
                // element itself, and an element of another kind returns the accumulator
                // unchanged.
                val paramObject2 = paramObject2 as CoroutineContext.Element
                if (paramObject2 is CoroutineKeyElement<*>) (paramObject1 as? Int ?: 1)
                    .let { if (it == 0) paramObject2 else it + 1 } else
                    paramObject1

            }
            9 -> {
                paramObject1 as CoroutineKeyElement<*>?
                val paramObject2 = paramObject2 as CoroutineContext.Element
                // Keeps the first thread-context element found: once the accumulator is non-null
                // it is returned for every later element.
                if (paramObject1 == null) {
                    if (paramObject2 is CoroutineKeyElement<*>) paramObject2 else
                        null
                } else
                    paramObject1
            }
            10 -> {
                paramObject1 as ArrayHolder
                val paramObject2 = paramObject2 as CoroutineContext.Element
                // Each thread-context element updates the thread context with the holder's value.
                // The returned state and the element are stored at the same `count` index, so
                // `values[i]` pairs with `elements[i]`. Both arrays must have room for every such
                // element.
                if (paramObject2 is CoroutineKeyElement<*>) {
                    val state = paramObject2.updateThreadContext(paramObject1.value)
                    val index = paramObject1.count
                    paramObject1.values[index] = state
                    paramObject1.count = 1 + index
                    paramObject1.elements[index] = paramObject2
                }
                paramObject1

            }
            // Reads the current loading status and ignores the first argument.
            11 -> (paramObject2 as LoadingState).status.value as LoadingStatus
            12 -> paramObject1 as Boolean
            // `plus` adds the element to the context; an element with the same key already in the
            // context is replaced.
            13 -> (paramObject1 as CoroutineContext).plus(paramObject2 as CoroutineContext.Element)
            else -> (paramObject1 as CoroutineContext).plus(paramObject2 as CoroutineContext.Element)
        }

    }
}
