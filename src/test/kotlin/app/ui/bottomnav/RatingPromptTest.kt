package app.ui.bottomnav

import androidx.compose.runtime.mutableStateOf
import app.colorgame.ColorGameStats
import app.compose.actions.ComposeDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first rating prompt's decision (the first commit's ObserverHandle), with the server config's defaults (review_open, review_first_count 4). */
@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {
    @Suppress("UNCHECKED_CAST")
    private fun decide(): Any? {
        val shown = mutableStateOf<Any?>(null)
        runBlocking { launch(block = ObserverHandle(shown, true, null) as suspend CoroutineScope.() -> Unit) }
        return shown.value
    }

    @Test
    fun thePromptShowsOnceAtTheConfiguredCountAndNotBefore() {
        // no picture finished yet, no prompt shown yet
        ColorGameStats.cachedFinishedCount = 0
        ComposeDefaults.lastTimestamp = 0
        repeat(3) { ColorGameStats.recordPicFinished() }
        assertEquals(false, decide())
        ColorGameStats.recordPicFinished()
        assertEquals(true, decide())
        assertEquals(false, decide())
    }
}
