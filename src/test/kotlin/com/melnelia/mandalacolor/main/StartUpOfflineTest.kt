/*
 * Drives MainActivity's splash with the content server not yet started: it waits for a Retry
 * button, checks that the splash view model reports LoadInitFailed, then starts the server, clicks
 * Retry and waits for SplashFinished with more than two categories loaded.
 */
package com.melnelia.mandalacolor.main

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.splash.state.LoadStage
import app.splash.state.MainUiState
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelnoRia.SplashViewModel

/** MainActivity starts on its splash; with the server down the splash offers Retry, which loads once the server is up. */
@RunWith(RobolectricTestRunner::class)
class StartUpOfflineTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess(startFirst = false)
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Reads the flow's value at call time, so each call sees the latest state; the cast throws if
     * the flow holds something other than MainUiState.
     */
    private fun splash() = ViewModelProvider(compose.activity)[SplashViewModel::class.java].uiStateFlow.value as MainUiState

    @Test
    fun splashOffersRetryUntilTheServerAnswers() {
        // Waiting for the button rather than the state lets the failed first load finish and
        // render before the assert.
        compose.idleUntil { compose.onAllNodesWithText("Retry").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(LoadStage.LoadInitFailed, splash().state)
        server.start()
        compose.onNodeWithText("Retry").performClick()
        compose.idleUntil { splash().state == LoadStage.SplashFinished }
        assertTrue(splash().categoryList.size > 2)
    }
}
