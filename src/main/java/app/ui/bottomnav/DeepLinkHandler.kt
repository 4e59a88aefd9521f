/*
 * Serves as a two-argument callback whose meaning depends on switchIndex. With 0, payload is a
 * NavHostController and the arguments are a Composer and changed flags used to draw BottomNavBar.
 * With any other value the arguments are a test name and a deep-link Uri, whose query parameters
 * are saved into CategorySearchManager and its settings caches. payload is then treated as a
 * pending continuation, resumed with whether either test is enabled.
 */
package app.ui.bottomnav

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.category.CategorySearchManager
import app.deeplink.DeepLinkReceiver
import kotlinx.coroutines.CancellableContinuation
import kotlin.text.toIntOrNull
import kotlin.text.toLongOrNull

class DeepLinkHandler(
    private val payload: Any?,
    private val switchIndex: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(a: Any?, b: Any?) {

        when(switchIndex){
            0 ->{
                // Here a and b are the Composer and changed flags of a bottomBar slot.
                val bar: @Composable () -> Unit = {
                    BottomNavBar(
                        navController = payload as NavHostController,
                        tabs = BottomNavTab.tabs.toTypedArray()
                    )
                }
                // The composable lambda is invoked directly with the Composer and changed flags it
                // received, so the bar is emitted into the caller's composition.
                @Suppress("UNCHECKED_CAST")
                (bar as (Composer, Int) -> Unit)(a as Composer, b as Int)
            }
            else ->{
                // A null Uri leaves testUrl as the text null and every parameter at its default.
                val testName = a as String?
                val deeplinkUri = b as Uri?
                CategorySearchManager.testUrl = deeplinkUri.toString()
                CategorySearchManager.testName = testName ?: ""
                CategorySearchManager.testUrlKey = deeplinkUri?.getQueryParameter("test_name") ?: ""

                if (CategorySearchManager.testName == "content_undertake") {
                    val contentUndertake = CategorySearchManager.contentUndertake
                    // Missing or non-numeric parameters become -1, e.g. test_sort=abc stores -1
                    // and turns the test off.
                    val defaultForyou = deeplinkUri?.getQueryParameter("default_foryou")?.toLongOrNull() ?: -1L
                    val testSortId = deeplinkUri?.getQueryParameter("test_sort")?.toLongOrNull() ?: -1L

                    val preferenceHub = contentUndertake.settings
                    preferenceHub.putLong("content_undertake_default_for_you_id", defaultForyou)
                    preferenceHub.putLong("content_undertake_test_sort_id", testSortId)

                    // Both ids must be present: default_foryou=5 with no test_sort gives enable
                    // false.
                    val enable = defaultForyou != -1L && testSortId != -1L
                    preferenceHub.putBoolean("content_undertake_enable", enable)

                    CategorySearchManager.contentUndertakeEnable = enable
                }else if (CategorySearchManager.testName == "theme_test") {
                    val repository = CategorySearchManager.contentRepository
                    val defaultNew = deeplinkUri?.getQueryParameter("default_new")?.toLongOrNull() ?: -1L
                    val defaultForyou = deeplinkUri?.getQueryParameter("default_foryou")?.toLongOrNull() ?: -1L
                    val testNew = deeplinkUri?.getQueryParameter("test_new")?.toLongOrNull() ?: -1L
                    val testForyou = deeplinkUri?.getQueryParameter("test_foryou")?.toLongOrNull() ?: -1L
                    val testDisplayDate = deeplinkUri?.getQueryParameter("test_display_date")?.toIntOrNull() ?: 0

                    repository.getCache().putLong("theme_test_default_new_id", defaultNew)
                    repository.getCache().putLong("theme_test_default_for_you_id", defaultForyou)
                    repository.getCache().putLong("theme_test_test_new_id", testNew)
                    repository.getCache().putLong("theme_test_test_for_you_id", testForyou)
                    repository.getCache().putInt("theme_test_test_display_date", testDisplayDate)

                    // A missing test_display_date becomes 0, which alone keeps the test disabled,
                    // since enable needs a positive date.
                    val enable = defaultNew != -1L && defaultForyou != -1L && testNew != -1L && testForyou != -1L && testDisplayDate > 0
                    repository.getCache().putBoolean("theme_test_enable", enable)

                    CategorySearchManager.themeTestEnable = enable
                }

                val continuation = payload as CancellableContinuation<Boolean>
                // Only an active continuation is resumed; otherwise, or if resuming throws,
                // CategorySearchManager is removed from the receiver's listeners while holding the
                // lock on that collection.
                if (continuation.isActive) {
                    try {
                        // The reply combines both flags, so one set by an earlier call still
                        // counts; a null flag reads as false.
                        val homeRouter = CategorySearchManager.themeTestEnable ?: false
                        val trendingRouter = CategorySearchManager.contentUndertakeEnable ?: false

                        continuation.resumeWith(Result.success(homeRouter || trendingRouter))
                    } catch (e: Exception) {
                        synchronized(DeepLinkReceiver.listeners) {
                            DeepLinkReceiver.listeners.remove(CategorySearchManager)
                        }
                    }
                } else {
                    synchronized(DeepLinkReceiver.listeners) {
                        DeepLinkReceiver.listeners.remove(CategorySearchManager)
                    }
                }
            }
        }
    }

}
