/*
 * Answers timed cue queries from two parallel lists. eventTimes must be sorted ascending for the
 * binary searches to work, and the cueLists entry at the same index holds the cues for that time.
 * getCues picks its entry with a floor search, while getNextEventTimeIndex finds the first time
 * strictly later than the query.
 */
package com.moloco.sdk.acm.http

import mediautil.ArgumentChecks
import mediautil.SortedListSearch
import subtitle.TimedCueSource
import java.util.Collections

class CueTimeline(
    private val cueLists: ArrayList<Any?>,
    private val eventTimes: ArrayList<Any?>
) : TimedCueSource {

    override fun getEventTimeCount(): Int {
        return this.eventTimes.size
    }

    override fun getCues(timeUs: Long): List<Any?> {
        val index = SortedListSearch.binarySearchFloor(this.eventTimes, timeUs, false)
        // A search result of -1 gives an empty list instead of indexing into cueLists.
        if (index == -1) {
            return emptyList()
        }
        return this.cueLists[index] as MutableList<Any?>
    }

    override fun getEventTime(index: Int): Long {
        ArgumentChecks.checkArgument(index >= 0)
        ArgumentChecks.checkArgument(index < this.eventTimes.size)
        return this.eventTimes[index] as Long
    }

    /**
     * Example with times [10, 20, 20, 30]. A query of 15 gives insertion point 2. A query of 20 is
     * found and skips past both duplicates to 3. A query of 35 gives 4, which equals the size, so
     * the result is -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        var index = Collections.binarySearch(
            this.eventTimes as List<Long>,
            timeUs
        )
        var i: Int
        if (index < 0) {
            // binarySearch returns -(insertionPoint) - 1 when not found
            i = index.inv()
        } else {
            // Found exact match - advance past duplicates to the first later time
            val size = this.eventTimes.size
            var idx = index + 1
            while (idx < size && (this.eventTimes[idx] as Comparable<Any?>).compareTo(timeUs) == 0) {
                idx++
            }
            i = idx
        }
        if (i >= this.eventTimes.size) {
            i = -1
        }
        return i
    }
}
