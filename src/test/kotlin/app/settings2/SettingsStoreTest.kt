package app.settings2

import app.color.model.ShadowType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each setting is kept under its key in the app's store and read back, by Settings and by the colouring page's readers. */
@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    @Test
    fun eachSettingIsKeptAndReadBackAfterARestart() {
        WinterSettingsViewModel().apply {
            handleIntent(ContentLambda(false))
            handleIntent(ConstraintSetDsl(false))
            handleIntent(IndexedButtonRecompose(false))
            handleIntent(BottomButtonLambda(false))
            handleIntent(ShadowTypeChange(ShadowType.COLOR_GREY))
        }
        // a restart: nothing cached, everything read from the store
        SettingsStore.soundEnabled = null
        SettingsStore.vibrationEnabled = null
        SettingsStore.fillAnimationEnabled = null
        SettingsStore.autoColorEnabled = null
        assertEquals(SettingsState(false, false, true, false, false, ShadowType.COLOR_GREY, "2.0.6"), WinterSettingsViewModel().uiStateFlow.value)
        // what the colouring page reads: auto-select, fill animation, highlighted-area style
        assertEquals(listOf(false, false, ShadowType.COLOR_GREY), listOf(SettingsStore.isAutoGroupEnabled(), SettingsStore.isEnabled(), SettingsStore.getShadowType()))
    }
}
