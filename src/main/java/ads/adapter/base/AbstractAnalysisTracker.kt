package ads.adapter.base

import androidx.lifecycle.Lifecycle

// Abstract base class
abstract class AbstractAnalysisTracker : AttributionTracker {

    /**
     * Used until updateChannel sets a different value.
     */
    var analysisChannel: AnalysisChannel = AnalysisChannel.EnableAFAndEnableSelf

    override fun updateChannel(channel: AnalysisChannel) {
        this.analysisChannel = channel
    }

    override fun updateConfig(config: AnalysisConfig) {
        // Subclasses can override
    }

    override fun flush() {
        // Subclasses can override
    }

    override fun attachLifecycle(lifecycle: Lifecycle) {
        // Subclasses can override
    }

    override fun conversionData(
        organic: String,
        platform: String?,
        firebaseId: String?,
        selfId: String?,
        region: String?,
        mapData: Map<*, *>
    ) {
        // Default implementation - subclasses can override
    }

    override fun setDeferredAppLinkListener(listener: DeepLinkListener2) {
        // Default implementation - subclasses can override
    }

    override fun enableLog(level: Int, enabled: Boolean) {
        // Default implementation - subclasses can override
    }

    // Helper methods for channel checks
    open fun isThinkData(flags: Int) = (flags and 0x01) != 0
    /**
     * Like isThinkData above, each helper tests one bit of flags, so several can be true at once;
     * for example 0x22 passes isAppsFlyer and isSelf. Bit 0x08 is not checked by any helper.
     */
    open fun isAppsFlyer(flags: Int) = (flags and 0x02) != 0
    open fun isFirebase(flags: Int) = (flags and 0x04) != 0
    open fun isSelf(flags: Int) = (flags and 0x20) != 0
    open fun isFacebook(flags: Int) = (flags and 0x10) != 0
    open fun isMintegral(flags: Int) = (flags and 0x40) != 0
}
