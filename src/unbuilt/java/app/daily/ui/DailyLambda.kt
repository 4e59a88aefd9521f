/*
 * Packs three unrelated two-argument lambdas into one Function2 class, picked by the integer type.
 * Type 0 passes a DailyData and a ColorSourceData to a callback held in index. Type 1 is a fold
 * step over coroutine context elements, checked against a CheckingFlowCollector's stored context.
 * Any other type computes a lazy grid item's span from a SnapshotStateList. Every cast is
 * unchecked, so the caller must pair each type with a matching index object and matching
 * arguments, or a ClassCastException follows.
 */
package app.daily.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.DailyData

import flow.CheckingFlowCollector

import jobs.AdValueConverter
import jobs.ContextJob
import jobs.JobKey
import coroutine.jobs.RippleSource

import scopes.AdDataMapper

import screen.ScreenUtils

import kotlin.coroutines.CoroutineContext

class DailyLambda(
    val index: Any,
    val type: Int
) : Function2<Any, Any, Any>{
    override fun invoke(
        p1: Any,
        p2: Any
    ): Any {
        return when (type) {
            0->{
                val dailyData = p1 as DailyData
                val colorSourceData = p2 as ColorSourceData
                // The callback's own result is discarded; this branch always returns Unit.
                val callback = index as (DailyData, ColorSourceData) -> Any?
                callback(dailyData, colorSourceData)
                Unit
            }
            1->{
                // Counts matching context elements and rejects emissions from a foreign job
                val count = p1 as Int
                val next = p2 as CoroutineContext.Element
                val key = next.key
                // This is the element stored under the same key in the collector's context, or
                // null if that context has none.
                val expected = (index as CheckingFlowCollector).collectContext[key]
                when {
                    key === JobKey.INSTANCE->{
                        var collectorJob = expected as ContextJob?
                        var emissionParent = next as ContextJob?
                        while (true) {
                            if (emissionParent == null) {
                                emissionParent = null
                                break
                            }
                            if (emissionParent === collectorJob || emissionParent !is AdDataMapper) break
                            // The parent is reached through the handle stored for this job in
                            // RippleSource.parentHandleUpdater. A missing handle ends the walk at
                            // null.
                            emissionParent = (RippleSource.parentHandleUpdater[(emissionParent as AdDataMapper)] as AdValueConverter?)?.parent
                        }

                        // Throws IllegalStateException unless the walk ended exactly at the
                        // collector's job. When both are null, the check passes.
                        check(emissionParent === collectorJob) {
                            "Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of $emissionParent, expected child of $collectorJob.\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        }
                        // A job element only adds to the count when the collector itself has a
                        // job.
                        if (collectorJob != null) count + 1 else count
                    }
                    else->{
                        // An element that is not identical to the collector's turns the count into
                        // Int.MIN_VALUE. Later matches add one each, so the result stays negative.
                        if (next !== expected) Int.MIN_VALUE
                        else count + 1
                    }
                }
            }
            else->{
                val currentIndex = p1 as LazyGridItemSpanScope
                val position = p2 as Int
                // The position must be a valid index into the list, and the entry at that position
                // must be a DailyData.
                val dailyData = (index as SnapshotStateList<*>)[position] as DailyData

                // Today and month header items take a wider span than regular items
                val span = if (dailyData.isToday) {
                    // Spans 3 cells in portrait and 2 otherwise; the month branch uses the same
                    // widths.
                    GridItemSpan(if (ScreenUtils.isPortrait) 3 else 2)
                } else if (dailyData.isMonth) {
                    GridItemSpan(if (ScreenUtils.isPortrait)3 else 2)
                } else {
                    GridItemSpan(1)
                }
                span
            }
        }
    }
}
