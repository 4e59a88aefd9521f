/*
 * Starts MainActivity with a VIEW intent carrying the link, takes the activity's SplashViewModel,
 * idles Compose until the splash finishes, and then checks the category list and what the link set
 * on CategorySearchManager. The content server rule is started once for the whole class.
 */
package app.category

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.splash.state.LoadStage
import app.splash.state.MainUiState
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.bean.CategoryBean
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelnoRia.SplashViewModel

/**
 * A/B test links (B4): a first start through a content_undertake link shows its test category in For You's place
 * (ThemeTestLinkTest: a theme_test link's).
 */
@RunWith(RobolectricTestRunner::class)
class CategoryTestLinkTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aContentUndertakeLinkPutsItsTestCategoryInForYousPlace() {
        // default_foryou=1 names the category to replace and test_sort=8 names the test category,
        // id 8, "Featured".
        val link = Uri.parse("mandalacolor://com.melnelia.mandalacolor?type=content_undertake&default_foryou=1&test_sort=8")
        val intent = Intent(Intent.ACTION_VIEW, link).setClassName("com.melnelia.mandalacolor", MainActivity::class.java.name)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            lateinit var splash: SplashViewModel
            // The provider needs the activity instance, which is only handed out inside
            // onActivity.
            scenario.onActivity { splash = ViewModelProvider(it)[SplashViewModel::class.java] }
            // uiStateFlow's value is cast to MainUiState on every poll, until its stage is
            // SplashFinished.
            compose.idleUntil { (splash.uiStateFlow.value as MainUiState).state == LoadStage.SplashFinished }
            val shown = (splash.uiStateFlow.value as MainUiState).categoryList.map { (it as CategoryBean).categoryName }
            // Only the first three are checked: "Featured" in first place, with New and Animals
            // after it.
            assertEquals(listOf("Featured", "New", "Animals"), shown.take(3))
            assertEquals(true, CategorySearchManager.contentUndertakeEnable)
            assertEquals(8L, CategorySearchManager.lastCategory?.id)
        }
    }
}
