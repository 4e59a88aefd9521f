package com.melnelia.mandalacolor.main

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import app.splash.state.LoadStage
import app.splash.state.MainUiState
import app.viewmodel.LoadState
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelnoRia.SplashViewModel

/**
 * MainActivity with the server down: the failed init is recorded, and the start still ends on home, with no
 * categories (SplashInitCoroutine loads none after a failure, so the state goes on to LoadFinished).
 */
@RunWith(RobolectricTestRunner::class)
class StartUpOfflineTest {
    companion object {
        @BeforeClass @JvmStatic
        fun pointAtAServerThatIsDown() {
            System.setProperty("mandalacolor.baseUrl", ContentServerProcess().baseUrl)
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun splashViewModel() = ViewModelProvider(compose.activity)[SplashViewModel::class.java]

    @Test
    fun failedInitStillEndsOnHomeWithNoCategories() {
        compose.idleUntil { (splashViewModel().uiStateFlow.value as MainUiState).state == LoadStage.SplashFinished }
        assertEquals(LoadState.Failed, splashViewModel().loadState)
        assertTrue((splashViewModel().uiStateFlow.value as MainUiState).categoryList.isEmpty())
        compose.onNodeWithText("Daily").assertExists()
    }
}
