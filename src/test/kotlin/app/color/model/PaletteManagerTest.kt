/*
 * Builds one PaletteManager over six regions in two groups, red with regions 1 and 2 and blue with
 * regions 3 to 6, starting from an empty coloured list. Each test then adds ColoredEntry values
 * and checks group progress, the next group offered and overall completion. JUnit makes a new
 * instance of the test class for each method, so no test sees another's fills.
 */
package app.color.model

import android.util.SparseArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The colouring page's fill bookkeeping: group progress, the next group to offer, completion.
 * The manifest's Application is not in the build yet, so the framework's own stands in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaletteManagerTest {
    /**
     * Arguments are the group's region ids, its index and its colour.
     */
    private val red = ColorGroupInfo(arrayListOf(1, 2), 0, 0xFF0000)
    private val blue = ColorGroupInfo(arrayListOf(3, 4, 5, 6), 1, 0x0000FF)
    private val palette = PaletteManager().apply {
        val regions = SparseArray<ColorRegion>()
        (1..6).forEach { regions.put(it, ColorRegion(it, it, 0, 0, 0, 0, 0, 0, 0)) }
        loadDetail(ColorDetailData(10, 10, regions, SparseArray<ColorGroupInfo>().apply { put(0, red); put(1, blue) }))
        addColoredItems(arrayListOf())
    }

    @Test
    fun finishingAGroupMovesOnToTheNextOne() {
        assertSame(red, palette.currentItem)
        palette.addItem(ColoredEntry(1, 0xFF0000, 0, 0))
        palette.addItem(ColoredEntry(2, 0xFF0000, 0, 0))
        assertEquals(100, red.progressPercent)
        // Once red reaches 100, the next group offered is blue.
        assertSame(blue, palette.findNextItem())
    }

    @Test
    fun anyProgressShowsAtLeastOnePercentAndARepeatCountsOnce() {
        // Before any fill, completion is 0.
        assertEquals(0, palette.getCompletionPercent())
        palette.addItem(ColoredEntry(3, 0x0000FF, 0, 0))
        palette.addItem(ColoredEntry(3, 0x0000FF, 0, 0))
        // One of six regions is filled: 1/6 is about 16.7, shown as 16; had the repeat counted, it
        // would be 2/6, giving 33.
        assertEquals(16, palette.getCompletionPercent())
        // Blue has one of its four regions filled: 25.
        assertEquals(25, blue.progressPercent)
    }
}
