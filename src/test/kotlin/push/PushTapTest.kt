/*
 * Launches MainActivity with the extras action=color and detail=3, as a tapped push would. It then
 * waits until ColorDetailScreen's current detail has paintId mandala_003, so detail 3 must resolve
 * to that picture.
 */
package push

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.melnelia.mandalacolor.ContentServerProcess
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelnoRia.ColorDetailScreen

/** B5: a start through a tapped push (the launch intent's extras action / detail) opens the picture it names. */
@RunWith(RobolectricTestRunner::class)
class PushTapTest {
    companion object {
        @ClassRule @JvmField
        val server = ContentServerProcess()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aPushNamingAPictureOpensIt() {
        // Only the extras mark this as a push start; the intent's action stays ACTION_MAIN.
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.melnelia.mandalacolor", MainActivity::class.java.name)
            .putExtra("action", "color").putExtra("detail", "3")
        // use closes the scenario when the block ends, even after a failed wait.
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.idleUntil { ColorDetailScreen.currentColorDetail?.paintId == "mandala_003" }
        }
    }
}
