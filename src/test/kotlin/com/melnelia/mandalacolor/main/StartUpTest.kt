package com.melnelia.mandalacolor.main

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import app.splash.state.LoadStage
import app.splash.state.MainUiState
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.idleUntil
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelnoRia.SplashViewModel

/** The start: MainActivity's splash loads the init config and the categories from the server stand-in, then home shows. */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun splash() = ViewModelProvider(compose.activity)[SplashViewModel::class.java].uiStateFlow.value as MainUiState

    @Test
    fun splashLoadsTheStartUpDataThenHomeShows() {
        compose.idleUntil { splash().state == LoadStage.SplashFinished }
        assertTrue(splash().categoryList.size > 2)
        // without a test link the test categories (attribute_type other than 0) stay out
        assertTrue(splash().categoryList.all { (it as CategoryBean).attributeType == 0 })
        compose.idleUntil { compose.onAllNodesWithText("Daily").fetchSemanticsNodes().isNotEmpty() }
    }
}
