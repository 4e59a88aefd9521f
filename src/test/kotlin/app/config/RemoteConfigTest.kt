package app.config

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.melnelia.mandalacolor.idleLooperUntil
import com.melnelia.mandalacolor.idleUntil
import com.melnelia.mandalacolor.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * B2 Remote Config: MainActivity's fetch (FirebaseApp set up from the app's resources) can't reach its server, so
 * ConfigSyncCallback takes its failure path: RegistryCache is marked initialised and its stored flags stay unset,
 * the readers keep their defaults. A successful fetch stores the flags under the keys the readers use.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aFailedFetchInitialisesTheCacheWithItsDefaults() {
        compose.idleUntil { RegistryCache.initialized }
        assertFalse(RegistryCache.debugFlag)
        assertFalse(RegistryCache.getLazyHolder().contains("recommend_enable"))
        assertEquals(1, FirebaseApp.getApps(compose.activity).size)
    }

    @Test
    fun aSuccessfulFetchStoresTheFlagsUnderTheReadersKeys() {
        val config = FirebaseRemoteConfig.getInstance()
        val defaults = config.setDefaultsAsync(mapOf<String, Any>("recommend_enable" to true, "foryou_to_new_logic_enable" to false))
        idleLooperUntil { defaults.isComplete }
        RegistryCache.getLazyHolder().putBoolean("user_guide_enable", true)
        ConfigSyncCallback(config, System.currentTimeMillis(), 0).onComplete(Tasks.forResult(true))
        val store = RegistryCache.getLazyHolder()
        assertEquals(true, store.getBoolean("recommend_enable", false))
        assertEquals(false, store.getBoolean("for_you_to_new_enable", true))
        assertFalse(store.contains("user_guide_enable"))  // unset remotely: the stored value goes
        assertEquals(true, RegistryCache.debugFlag)
    }
}
