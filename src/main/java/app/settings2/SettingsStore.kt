package app.settings2

import app.color.model.ShadowType
import app.kvstore.KeyValueStore

/**
 * Settings switches, each read from preferences on first use and cached; a null cache means not
 * read yet. All switches default to on.
 */
object SettingsStore {
    @JvmField var soundEnabled: Boolean? = null
    @JvmField var vibrationEnabled: Boolean? = null
    @JvmField var fillAnimationEnabled: Boolean? = null
    @JvmField var autoColorEnabled: Boolean? = null
    @JvmField var winterColorCount: Int = -1

    private val store by lazy { KeyValueStore() }

    fun preferences(): KeyValueStore = store
    fun prefs(): KeyValueStore = store

    /** Fill animation switch. */
    fun isFlashEnabled(): Boolean? {
        if (fillAnimationEnabled == null) {
            fillAnimationEnabled = store.getBoolean("winter_fill_animation_enable", true)
        }
        return fillAnimationEnabled
    }
    fun isBannerEnabled(): Boolean? = isFlashEnabled()
    fun isEnabled(): Boolean? = isFlashEnabled()

    /** Auto-select colour switch. */
    fun isDarkTypeEnabled(): Boolean? {
        if (autoColorEnabled == null) {
            autoColorEnabled = store.getBoolean("winter_auto_color_enable", true)
        }
        return autoColorEnabled
    }
    fun isAutoGroupEnabled(): Boolean? = isDarkTypeEnabled()

    fun getColorShadowType(): ShadowType = ShadowType.fromCode(store.getInt("winter_shadow_area_type", ShadowType.MOSAIC_BLUE.code))
    fun getShadowType(): ShadowType = getColorShadowType()
}
