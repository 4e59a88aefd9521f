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
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelnoRia.SplashViewModel

/**
 * A first start through a content-undertake test link (the A/B link parameters): the splash keeps the server's
 * test category (attribute_type 1), which a start without the link leaves out (StartUpTest).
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
    fun aTestLinkKeepsTheTestCategories() {
        val link = Uri.parse("mandalacolor://com.melnelia.mandalacolor?type=content_undertake&default_foryou=1&test_sort=7")
        val intent = Intent(Intent.ACTION_VIEW, link).setClassName("com.melnelia.mandalacolor", MainActivity::class.java.name)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            lateinit var splash: SplashViewModel
            scenario.onActivity { splash = ViewModelProvider(it)[SplashViewModel::class.java] }
            compose.idleUntil { (splash.uiStateFlow.value as MainUiState).state == LoadStage.SplashFinished }
            val categories = (splash.uiStateFlow.value as MainUiState).categoryList.map { it as CategoryBean }
            assertTrue(categories.any { it.attributeType == 1 })
            assertEquals(true, CategorySearchManager.contentUndertakeEnable)
        }
    }
}
